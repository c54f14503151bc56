/*
 * Numeric ids for chat menu functions, looked up from their code names by getChatMenuId.
 */
package com.wellebex.inquiry.constants;

public enum OnlineChatMenus {

	CAMERA(1), PHOTO(2), COMMWORDS(3), LOCATION(10), ELECTRONIC_RECORD(11);

	private int id;

	private OnlineChatMenus(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * Matching is exact-case except for ELECTRONIC_RECORD, which ignores case: "electronic_record"
	 * gives 11 but "camera" gives 0. Unknown or null codes also give 0, an id no constant uses.
	 */
	public static int getChatMenuId(String menuCode) {
		if ("CAMERA".equals(menuCode)) {
			return OnlineChatMenus.CAMERA.getId();
		} else if ("PHOTO".equals(menuCode)) {
			return OnlineChatMenus.PHOTO.getId();
		} else if ("COMMWORDS".equals(menuCode)) {
			return OnlineChatMenus.COMMWORDS.getId();
		} else if ("LOCATION".equals(menuCode)) {
			return OnlineChatMenus.LOCATION.getId();
		} else if ("ELECTRONIC_RECORD".equalsIgnoreCase(menuCode)) {
			return OnlineChatMenus.ELECTRONIC_RECORD.getId();
		} else {
			return 0;
		}
	}
}
