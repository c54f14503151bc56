package com.wellebex.minolor.biznet.response;

import java.util.List;

/**
 * Wraps a list of MinolorSectRes; the getter returns null until the setter is called.
 */
public class MinolorSectListRes {
	/**
	 * 专病科室res
	 */
	private List<MinolorSectRes> minolorSectlistRes;

	public List<MinolorSectRes> getMinolorSectlistRes() {
		return minolorSectlistRes;
	}

	public void setMinolorSectlistRes(List<MinolorSectRes> minolorSectlistRes) {
		this.minolorSectlistRes = minolorSectlistRes;
	}

}
