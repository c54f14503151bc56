package com.wellebex.search.netbiz.response;

import java.util.List;

/**
 * Search response holding four result lists (SearchDeptRes, SearchDoctorRes, SearchSectRes,
 * SearchSubjectRes). Setters keep the caller's list reference rather than a copy. A list that was
 * never set stays null, so readers must check before iterating.
 */
public class SearchResultRes {

	private List<SearchDeptRes> deptItems;

    private List<SearchDoctorRes> docItems;

    private List<SearchSectRes> sectItems;
	
    private List<SearchSubjectRes> subItems;

	/**
	 * @return the deptItems
	 */
	public List<SearchDeptRes> getDeptItems() {
		return deptItems;
	}

	/**
	 * @return the docItems
	 */
	public List<SearchDoctorRes> getDocItems() {
		return docItems;
	}

	/**
	 * @return the sectItems
	 */
	public List<SearchSectRes> getSectItems() {
		return sectItems;
	}

	/**
	 * @return the subItems
	 */
	public List<SearchSubjectRes> getSubItems() {
		return subItems;
	}

	/**
	 * @param deptItems to set
	 */
	public void setDeptItems(List<SearchDeptRes> deptItems) {
		this.deptItems = deptItems;
	}

	/**
	 * @param docItems to set
	 */
	public void setDocItems(List<SearchDoctorRes> docItems) {
		this.docItems = docItems;
	}

	/**
	 * @param sectItems to set
	 */
	public void setSectItems(List<SearchSectRes> sectItems) {
		this.sectItems = sectItems;
	}

	/**
	 * @param subItems to set
	 */
	public void setSubItems(List<SearchSubjectRes> subItems) {
		this.subItems = subItems;
	}

}
