/*
 * Shares a meeting live stream as a custom IM message. toJsonString copies the meeting id, title,
 * summary, logo and live status into a nested "data" map. The base-class event and classType go on
 * the outer map.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class MeetingLiveShareMsgEntity extends BaseCustomMessageEntity  implements Serializable{
	private static final long serialVersionUID = -3752498507284107903L;
	
	private Long meetingId;
	
	private String title;
	
	private String summary;
	
	private String showLogo;
	
	/**
	 * liveStatus is a boxed Integer, so a status that was never set stays null rather than
	 * becoming 0.
	 */
	private Integer liveStatus;
   
	public MeetingLiveShareMsgEntity() {
		super();
	}	
	
	public Integer getLiveStatus() {
		return liveStatus;
	}


	public Long getMeetingId() {
		return meetingId;
	}


	public String getShowLogo() {
		return showLogo;
	}


	public String getSummary() {
		return summary;
	}


	public String getTitle() {
		return title;
	}


	public void setLiveStatus(Integer liveStatus) {
		this.liveStatus = liveStatus;
	}


	public void setMeetingId(Long meetingId) {
		this.meetingId = meetingId;
	}


	public void setShowLogo(String showLogo) {
		this.showLogo = showLogo;
	}


	public void setSummary(String summary) {
		this.summary = summary;
	}


	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toJsonString() {
		ParamMap param = new ParamMap();
		param.put("event", event);
		param.put("classType", classType);
		
		ParamMap data = new ParamMap();
		// The boxed numeric fields go through the typed putLong/putInteger calls, and the strings
		// go through plain put.
		data.putLong("meetingId", meetingId);
		data.put("title", title);
		data.put("summary", summary);
		data.put("showLogo", showLogo);
		data.putInteger("liveStatus", liveStatus);
		
		param.put("data", data);		
		
		return param.toString();
	}
    
}
