/*
 * Builds specialty and special-clinic records from org.json objects. The constructor copies 22
 * string keys through JsonUtils.getString. initWithJSONString calls that constructor and then
 * reads three more keys. parseSpecialData reads the "items" array and returns the records in
 * reverse order. The first group of fields is reached through native accessors, and a static block
 * passes an int array to fixHelper.fixfunc when the class loads. The second group has plain Java
 * getters, and the code in this class sets only three of those fields.
 */
package com.wellebex.medclientengine.object;

import com.ali.fixHelper;
import com.medutilities.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpecialData implements Serializable {
    private String id;

    private String title;

    private String summary;

    private String updated;

    private String titleShown;

    private String imageUrl;

    private String format;

    private String name;// 医生名

    private String headPhoto;

    private String bodyPhoto;

    /**
     * These public fields are filled by the constructor just like the private ones, so callers can
     * read them either directly or through the native accessors.
     */
    public String specialName;

    public String specialType;

    public String specialId;

    public String specialSort;

    public String hosDistId;

    public String hosId;

    public String sectId;

    public String sectName;

    public String sectType;

    public String state;
    private String specialSummary;

    private String docId;

    static {
        fixHelper.fixfunc(new int[]{859, 860, 861, 862, 863, 864, 865, 866, 867, 868, 869, 870, 871, 872, 873, 874, 875,
                876, 877, 878, 879, 880, 881, 882, 883, 884, 885, 886, 887, 888, 889, 890, 891, 892, 893, 894, 895, 896,
                897, 898, 899, 900, 901, 902, 903});
    }

    public native String getId();

    public native void setId(String id);

    public native String getTitle();

    public native void setTitle(String title);

    public native String getSummary();

    public native void setSummary(String summary);

    public native String getUpdated();

    public native void setUpdated(String updated);

    public native String getTitleShown();

    public native void setTitleShown(String titleShown);

    public native String getImageUrl();

    public native void setImageUrl(String imageUrl);

    public native String getFormat();

    public native void setFormat(String format);

    public native String getName();

    public native void setName(String name);

    public native String getHeadPhoto();

    public native void setHeadPhoto(String headPhoto);

    public native String getBodyPhoto();

    public native void setBodyPhoto(String bodyPhoto);

    public native String getHosDistId();

    public native void setHosDistId(String hosDistId);

    public native String getHosId();

    public native void setHosId(String hosId);

    public native String getSectId();

    public native void setSectId(String sectId);

    public native String getSectName();

    public native void setSectName(String sectName);

    public native String getSectType();

    public native void setSectType(String sectType);

    public native String getSpecialId();

    public native void setSpecialId(String specialId);

    public native String getSpecialName();

    public native void setSpecialName(String specialName);

    public native String getSpecialSort();

    public native void setSpecialSort(String specialSort);

    public native String getSpecialType();

    public native void setSpecialType(String specialType);

    public native String getState();

    public native void setState(String state);

    public native String getSpecialSummary();

    public native void setSpecialSummary(String specialSummary);

    public native String getDocId();

    public native void setDocId(String docId);

	/**
	 * Each field takes whatever JsonUtils.getString returns for its key. No defaults or checks are
	 * applied here, so a key missing from j is left to that helper's behaviour.
	 */
	public SpecialData(JSONObject j) {
		id = JsonUtils.getString(j, "id");
		title = JsonUtils.getString(j, "title");
		summary = JsonUtils.getString(j, "summary");
		updated = JsonUtils.getString(j, "updated");
		titleShown = JsonUtils.getString(j, "titleShown");
		imageUrl = JsonUtils.getString(j, "imageUrl");
		format = JsonUtils.getString(j, "format");
		name = JsonUtils.getString(j, "name");
		headPhoto = JsonUtils.getString(j, "headPhoto");
		bodyPhoto = JsonUtils.getString(j, "bodyPhoto");
		hosDistId = JsonUtils.getString(j, "hosDistId");
		hosId = JsonUtils.getString(j, "hosId");
		sectId = JsonUtils.getString(j, "sectId");
		sectName = JsonUtils.getString(j, "sectName");
		sectType = JsonUtils.getString(j, "sectType");
		specialId = JsonUtils.getString(j, "specialId");
		specialName = JsonUtils.getString(j, "specialName");
		specialSort = JsonUtils.getString(j, "specialSort");
		specialType = JsonUtils.getString(j, "specialType");
		state = JsonUtils.getString(j, "state");
		specialSummary = JsonUtils.getString(j, "specialSummary");
		docId = JsonUtils.getString(j, "docId");
	}

	/** Keys of the special-clinic lists (read as Gson fields, or by initWithJSONString). */
	private String isSpecial, isHiberarch, docLevelCode, docTitleName, docTitleCode, docSectName, optCode, ticketId;
	private String themeId, themeName, infoId, itemIcon, itemLabel, itemdate, itemAttachdetail, itmeCount, sectNames, itemNames, tabDesc;

	/**
	 * Of the fields behind these getters, only sectNames, itemNames and tabDesc are assigned by
	 * code in this class, in initWithJSONString. The others return null unless something outside
	 * this class sets them.
	 */
	public String getIsSpecial() { return isSpecial; }
	public String getIsHiberarch() { return isHiberarch; }
	public String getDocLevelCode() { return docLevelCode; }
	public String getDocTitleName() { return docTitleName; }
	public String getDocTitleCode() { return docTitleCode; }
	public String getDocSectName() { return docSectName; }
	public String getOptCode() { return optCode; }
	public String getTicketId() { return ticketId; }
	public String getThemeId() { return themeId; }
	public String getThemeName() { return themeName; }
	public String getInfoId() { return infoId; }
	public String getitemIcon() { return itemIcon; }
	public String getitemLabel() { return itemLabel; }
	public String getitemdate() { return itemdate; }
	public String getitemAttachdetail() { return itemAttachdetail; }
	public String getitmeCount() { return itmeCount; }
	public String getSectNames() { return sectNames; }
	public String getItemNames() { return itemNames; }
	public String getTabDesc() { return tabDesc; }

	/** A special's detail: the keys of the constructor plus its departments, items and tab text. */
	public static SpecialData initWithJSONString(JSONObject j) {
		// The constructor runs first so that the 22 shared keys are read. Only after that are the
		// three detail keys stored on the same object.
		SpecialData d = new SpecialData(j);
		d.sectNames = JsonUtils.getString(j, "sectNames");
		d.itemNames = JsonUtils.getString(j, "itemNames");
		d.tabDesc = JsonUtils.getString(j, "tabDesc");
		return d;
	}

	/**
	 * Only the constructor is used here, not initWithJSONString, so the returned records never
	 * have sectNames, itemNames or tabDesc set.
	 */
	public static List<SpecialData> parseSpecialData(JSONObject root) {
		List<SpecialData> hps = new ArrayList<SpecialData>();
        // If the array is absent and this returns null, the loop is skipped and the method returns
        // an empty list rather than null.
        JSONArray jarray=JsonUtils.getJsonArray(root,"items");
		// 解析专科列表，按倒序加入
    	if(jarray != null) {
    		for (int i = 0; i < jarray.length(); i++) {
    			// An element that is not a JSONObject makes this cast throw ClassCastException,
    			// which stops the whole parse, so no partial list is returned.
    			JSONObject jo=(JSONObject) jarray.opt(i);
    			SpecialData hp = new SpecialData(jo);
    			
    			// Each record is inserted at index 0, which reverses the order. For items [A, B,
    			// C] the list goes [A], then [B, A], then [C, B, A]. Every insert also shifts the
    			// ArrayList, so the cost grows with the square of the item count.
    			hps.add(0, hp);
			}
    	}

		// The result is a new mutable ArrayList, so callers may change it without affecting the
		// JSON.
		return hps;
	}
}
