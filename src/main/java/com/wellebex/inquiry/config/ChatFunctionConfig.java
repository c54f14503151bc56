/*
 * Loads chat menu function definitions from an XML raw resource into a map keyed by each entry's
 * funId text, then returns the entries named by a caller's menu ids. getInstance hands out one
 * shared object. That object's map is filled lazily by the first getChatFunctions call, which
 * opens the resource, runs parseChatFunctions and closes the stream. parseChatFunctions walks
 * pull-parser events, starting a ChatFunctionRes at each chatFunction tag, filling it from the
 * child tags and storing it at the closing tag.
 */
package com.wellebex.inquiry.config;

import android.content.Context;
import android.util.Xml;

import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.inquiry.constants.OnlineChatMenus;
import com.wellebex.ui.chatwidget.entity.ChatFunctionRes;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class ChatFunctionConfig {
	/**
	 * Filled by the first getChatFunctions call whose parse succeeds. It stays null after a parse
	 * failure, so the next call retries. Once filled, later calls reuse it whatever xmlResId they
	 * pass.
	 */
	private Map<String, ChatFunctionRes> chatFunctions = null;

	private static ChatFunctionConfig instance = null;

	/**
	 * Creates the shared instance when none exists yet and returns that same object on later
	 * calls.
	 */
	public static ChatFunctionConfig getInstance() {
		if (instance == null) {
			synchronized (ChatFunctionConfig.class) {
				instance = new ChatFunctionConfig();
			}
		}
		return instance;
	}

	/**
	 * 读取配置文件，按 funId 建立菜单功能表
	 */
	private Map<String, ChatFunctionRes> parseChatFunctions(InputStream inputStream, Context context)
			throws Exception {
		// Stays null until the START_DOCUMENT event, which is the parser's initial event and is
		// handled on the first loop pass.
		Map<String, ChatFunctionRes> result = null;
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(inputStream, "UTF-8");
		int eventType = parser.getEventType();
		// Holds the current entry's funId text. It is cleared after each stored entry, so an entry
		// with no funId tag is not stored under the previous entry's key.
		String key = null;
		ChatFunctionRes chatFunction = null;
		String elementTag = "";
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				elementTag = parser.getName();
				if ("chatFunction".equals(elementTag)) {
					chatFunction = new ChatFunctionRes();
				} else if ("funId".equals(elementTag)) {
					// nextText() reads the element's text and stops at its end tag. The raw text,
					// e.g. "CAMERA", becomes the map key, while the numeric id comes from
					// OnlineChatMenus, where unknown codes give 0.
					key = parser.nextText();
					try {
						int funId = OnlineChatMenus.getChatMenuId(key);
						chatFunction.setFunId(funId);
					} catch (Throwable t) {
						AppManager.getInstance().getLogger().logException(t);
					}
				} else if ("funName".equals(elementTag)) {
					try {
						String funName = parser.nextText();
						// funName is the name of a string resource looked up at runtime. If no
						// such resource exists, getString throws; the exception is logged and the
						// name stays unset.
						int resourseId = context.getResources().getIdentifier(
								funName, "string", context.getPackageName());
						chatFunction.setFunName(context.getString(resourseId));
					} catch (Throwable t) {
						AppManager.getInstance().getLogger().logException(t);
					}
				} else if ("funPicName".equals(elementTag)) {
					chatFunction.setFunPicName(parser.nextText());
				} else if ("newFlag".equals(elementTag)) {
					try {
						// Boolean.valueOf yields true only for "true" in any letter case; any
						// other text gives false.
						chatFunction.setNewFlag(Boolean.valueOf(parser
								.nextText()));
					} catch (Throwable t) {
						AppManager.getInstance().getLogger().logException(t);
					}
				}
				break;
			case XmlPullParser.START_DOCUMENT:
				result = new HashMap<String, ChatFunctionRes>();
				break;
			case XmlPullParser.END_TAG:
				elementTag = parser.getName();
				if ("chatFunction".equals(elementTag)) {
					if (!StringUtils2.isEmpty(key)) {
						// Entries with an empty funId are dropped, and a repeated funId replaces
						// the entry stored earlier.
						result.put(key, chatFunction);
						key = null;
					}
				}
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		return result;
	}

	public List<ChatFunctionRes> getChatFunctions(String[] menuIds,
			int xmlResId) {
		// Null or empty input returns null, not an empty list.
		if (menuIds == null || menuIds.length == 0) {
			return null;
		}
		if (chatFunctions == null) {
			try {
				Context context = AppManager.getInstance().getApplication().getApplicationContext();
				try (InputStream inputStream = context.getResources().openRawResource(xmlResId)) {
					chatFunctions = parseChatFunctions(inputStream, context);
				}
			} catch (Exception e) {
				AppManager.getInstance().getLogger().logException(e);
			}
		}
		List<ChatFunctionRes> results = new ArrayList<ChatFunctionRes>();
		// If parsing failed, the map is still null and an empty list is returned.
		if (chatFunctions != null) {
			// Results follow the order of menuIds. An id missing from the map is skipped with a
			// toast naming it, so {"PHOTO","X"} gives one entry and one toast.
			for (String menuId : menuIds) {
				ChatFunctionRes chatFunction = chatFunctions.get(menuId);
				if (chatFunction != null) {
					results.add(chatFunction);
				} else {
					ToastHelper.showToast(AppManager.getInstance()
							.getApplication().getApplicationContext(), "没有code为"+menuId+"的菜单功能。");
				}
			}
		}
		return results;
	}

}
