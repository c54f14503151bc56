/*
 * Moves navigation items between a raw XML resource and the default database. loadNaviItems parses
 * the navi config resource into NaviItemDB objects, saveNaviItems replaces every stored row with a
 * given list, and hasNaviItems and loadAllNaviItems read the table back. Each method catches its
 * own exceptions, so failures show up as null, false or a silent return rather than being thrown.
 */
package app.config4;

import android.content.Context;
import android.util.Xml;

import com.wellebex.bridge.configuration.db.NaviItemDB;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.db.sqlite.Selector;
import com.wellebex.main.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class NaviItemLoader {

  
    /**
     * 从xml配置文件加载导航信息
     */
    public static List<NaviItemDB> loadNaviItems(Context context){
    	InputStream naviConfigInput = null;
    	try{
    		// If opening the resource throws, naviConfigInput stays null, which is why the finally
    		// checks it before closing.
    		naviConfigInput = context.getResources().openRawResource(R.raw.wellebex_main_navi_config);
    		return parseNaviItems(naviConfigInput, context);
    	}catch (Exception e) {
    		// Any resource or parse error becomes null, which differs from the empty list a file
    		// with no items would give.
    		return null;
		}finally {
			if (naviConfigInput != null) {
				try {
					naviConfigInput.close();
				} catch (Exception ignored) {
				}
			}
		}
        
    }

    /**
     * 判断数据库里是否有导航信息
     */
    public static boolean hasNaviItems(){
    	NaviItemDB naviItemDb = null ;
    	try{
    		// limit(1) stops after the first row, since only whether a row exists matters here.
    		Selector selector =Selector.from(NaviItemDB.class).limit(1);
    		naviItemDb = AppManager.getInstance().getDefaultDb().findFirst(selector) ;
    		if(null != naviItemDb){
    			return true ;
    		}
    	}catch (Exception e) {
		}
    	// Also reached when the query throws, so a database error reads as no items.
    	return false ;
    }
    /**
     * 从数据库加载导航信息
     */
    public static List<NaviItemDB> loadAllNaviItems(){
        try{
        	Selector selector =Selector.from(NaviItemDB.class) ;
            selector.select("*") ;
            return AppManager.getInstance().getDefaultDb().findAll(selector) ;
        }catch (Exception e) {
        }
        // Null here means the query threw.
        return null;
    }
    
    private static List<NaviItemDB> parseNaviItems(InputStream naviConfigInput, Context context) throws Exception{
        XmlPullParser parser= Xml.newPullParser() ;
        parser.setInput(naviConfigInput, "UTF-8");
        int eventType = parser.getEventType() ;

        // Created at START_DOCUMENT, the parser's first event.
        List<NaviItemDB> naviItems = null;
        NaviItemDB naviItem = null;
        while (eventType!= XmlPullParser.END_DOCUMENT){
            switch (eventType){
                case  XmlPullParser.START_DOCUMENT:
                    naviItems =new ArrayList<NaviItemDB>();
                    break ;
                case XmlPullParser.START_TAG:
                    String name = parser.getName() ;
                    // Each naviItem start tag begins a fresh NaviItemDB that the child tags fill
                    // until the matching end tag.
                    if("naviItem".equals(name)){
                        naviItem = new NaviItemDB();
                    }else if("naviCode".equals(name)){
                        try {
                        	String naviCodeName = parser.nextText();
                            int naviNameRes = context.getResources().getIdentifier(naviCodeName, "string", context.getPackageName());
                            // The tag holds a string resource name whose value becomes the app
                            // code; an unknown name gives id 0, getString throws, and the error is
                            // logged with the code left unset.
                            naviItem.setAppCode(context.getString(naviNameRes));
                        }catch (Exception e){
                            AppManager.getInstance().getLogger().error(e);
                        }
                    }else if("naviTitle".equals(name)){
                        try {
                            String title = parser.nextText() ;
                            //如果将Item标题作为资源的话还要做翻译转换
                            naviItem.setTitle(title);
                        }catch (Exception e){
                            AppManager.getInstance().getLogger().error(e);
                        }
                    }else if("naviSubTitle".equals(name)){
                        try {
                            String subTitle = parser.nextText() ;
                            naviItem.setSubTitle(subTitle);
                        }catch (Exception e){
                            AppManager.getInstance().getLogger().error(e);
                        }
                    }else if("naviLogo".equals(name)){
                        try {
                            String naviLogoName = parser.nextText()  ;
                            int logoImgRes = context.getResources().getIdentifier(naviLogoName, "drawable", context.getPackageName());
                            // An unknown drawable name gives id 0, which is stored as the image
                            // id.
                            naviItem.setImgResId(logoImgRes);
                        }catch (Exception e){
                            AppManager.getInstance().getLogger().error(e);
                        }
                    }else if("naviType".equals(name)){
                        try {
                            String naviType = parser.nextText() ;
                            // naviType and naviLink are stored as plain text, with no resource
                            // lookup.
                            naviItem.setLinkType(naviType);
                        }catch (Exception e){
                            AppManager.getInstance().getLogger().error(e);
                        }
                    } else if ("naviLink".equals(name)) {
                        try{
                            String naviLink=parser.nextText();
                            naviItem.setParam(naviLink);
                        }catch (Exception e){
                            AppManager.getInstance().getLogger().error(e);
                        }
                    }

                    break ;
                case XmlPullParser.END_TAG:
                    name =parser.getName() ;
                    if("naviItem".equals(name)){
                        if (naviItems != null) {
                            // Adds the item built since the matching naviItem start tag, so list
                            // order follows the file.
                            naviItems.add(naviItem);
                        }
                    }
                    break;

            }
            eventType = parser.next() ;
        }

        return naviItems ;
    }

    /**
     * 将导航信息保存至数据库
     */
    public static void saveNaviItems(List<NaviItemDB> naviItems){
    	// Because deletion comes first, a saveAll failure after it leaves the table without the
    	// old rows; the exception is swallowed either way.
    	try {
    		 //先删除数据库的老数据
            AppManager.getInstance().getDefaultDb().deleteAll(NaviItemDB.class);
            //然后存储数据 
			AppManager.getInstance().getDefaultDb().saveAll(naviItems);
		} catch (Exception e) {
		}
    	
    }
}
