/*
 * Builds the bottom bar's tab list from one of two raw XML resources, chosen by comparing the
 * app's product code string with a fixed code. loadBottomBarTabs opens the chosen stream, hands it
 * to parseBottomBarTabs, closes it, and turns any failure into a null result. The parser walks the
 * pull events once: a tab start tag makes a new entity, each known child tag fills one field of
 * that current entity, and the tab end tag appends it to the list. Most child values are resource
 * names, resolved in the app's own package.
 */
package app.config4;

import android.content.Context;
import android.util.Xml;

import com.wellebex.core.app.AppManager;
import com.wellebex.main.R;
import com.wellebex.main.entity.config.BottomBarTabConfigEntity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 加载底部应用配置工具类
 */
public class BottomBarConfigLoader {
    /**
     * 加载底部应用配置集合
     */
    public static List<BottomBarTabConfigEntity> loadBottomBarTabs(Context context){
        try{
            InputStream inputStream=null;
            //判断产品类型，根据不同的功能解析不同的XML文件
            if("HOS-000173".equals(context.getString(R.string.wellebex_app_prdcode))){
                inputStream=context.getResources().openRawResource(R.raw.wellebex_main_bottombar_config);
            }else {
                inputStream=context.getResources().openRawResource(R.raw.wellebex_main_bottombar_cons_config);
            }
            // The inner finally closes the stream whether parsing returns or throws; a close
            // failure is ignored so it cannot replace the parse result.
            try{
                return parseBottomBarTabs(inputStream, context);
            }finally{
                try{
                    inputStream.close();
                }catch(Exception ignored){
                }
            }
        }catch(Exception e){
            // Covers a missing raw resource and any error thrown out of parseBottomBarTabs, so
            // callers get null rather than an empty list.
            return null;
        }
    }

    /**
     * 解析XML配置
     */
    private static List<BottomBarTabConfigEntity> parseBottomBarTabs(InputStream inputStream, Context context) throws Exception{
        XmlPullParser parser= Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");
        int eventType=parser.getEventType();
        // Created on START_DOCUMENT, the first event of a fresh parser, so it exists before any
        // tab end tag adds to it.
        List<BottomBarTabConfigEntity> bottomBarTabs=null;
        BottomBarTabConfigEntity bottomBarTab=null;
        while(eventType != XmlPullParser.END_DOCUMENT){
            switch (eventType){
                case XmlPullParser.START_DOCUMENT:
                    bottomBarTabs=new ArrayList<BottomBarTabConfigEntity>();
                    break;
                case XmlPullParser.START_TAG:
                    // nextText returns the element's text and leaves the parser on that element's
                    // end tag, which the loop's next call then steps past; so only tags read
                    // without nextText, such as tab, reach the END_TAG case.
                    String name=parser.getName();
                    if("tab".equals(name)){
                        bottomBarTab=new BottomBarTabConfigEntity();
                    }else if("tabLogo".equals(name)){
                        try {
                            // getIdentifier returns 0 when no drawable has that name, so an
                            // unknown name stores 0 as the logo instead of failing.
                            int drawableId=context.getResources().getIdentifier(parser.nextText(), "drawable", context.getPackageName());
                            bottomBarTab.setTabLogo(drawableId);
                        }catch (Exception e){
                            AppManager.getInstance().getLogger().error(e);
                        }
                    }else if("tabName".equals(name)){
                        try {
                            int stringRes=context.getResources().getIdentifier(parser.nextText(),"string",context.getPackageName());
                            bottomBarTab.setTabName(stringRes);
                        }catch (Exception e){
                            AppManager.getInstance().getLogger().error(e);
                        }
                    }else if("tabCode".equals(name)){
                        try {
                            String tabName=parser.nextText();
                            // A non-numeric value such as "abc" makes parseInt throw; the error is
                            // logged and the tab's code is left unset.
                            int tabCode=Integer.parseInt(tabName);
                            bottomBarTab.setTabCode(tabCode);
                        }catch (Exception e){
                            AppManager.getInstance().getLogger().error(e);
                        }

                    }else if("toolBarTitleName".equals(name)){
                        try {
                            String toolBarTitleName=parser.nextText();
                            // The id is turned into text at once; an unknown name gives id 0,
                            // getString(0) throws, and the title is logged and left unset.
                            int toolBarTitleNameRes=context.getResources().getIdentifier(toolBarTitleName,"string",context.getPackageName());
                            bottomBarTab.setToolBarTitleName(context.getString(toolBarTitleNameRes));
                        }catch (Exception e){
                            AppManager.getInstance().getLogger().error(e);
                        }
                    }else if("toolBarTitleLogo".equals(name)){
                        try {
                            int toolBarTitleLogoId=context.getResources().getIdentifier(parser.nextText(), "drawable", context.getPackageName());
                            bottomBarTab.setToolBarTitleLogo(toolBarTitleLogoId);
                        }catch (Exception e){
                            AppManager.getInstance().getLogger().error(e);
                        }
                    }else if("showToolBar".equals(name)){
                        try {
                            String showToolBar=parser.nextText();
                            // parseBoolean never throws and gives true only for "true" in any
                            // letter case, so "yes" or an empty tag gives false; the catch's true
                            // applies only when reading the text fails.
                            boolean flag=Boolean.parseBoolean(showToolBar);
                            bottomBarTab.setShowToolBar(flag);
                        }catch (Exception e){
                            AppManager.getInstance().getLogger().error(e);
                            bottomBarTab.setShowToolBar(true);
                        }
                    }else if("fragmentClass".equals(name)){
                        try {
                            String fragmentClass=parser.nextText();
                            int fragmentClassRes=context.getResources().getIdentifier(fragmentClass,"string",context.getPackageName());
                            // The XML holds only the name of a string resource, and that
                            // resource's value becomes the class name.
                            bottomBarTab.setFragmentClass(context.getString(fragmentClassRes));
                        }catch (Exception e){
                            AppManager.getInstance().getLogger().error(e);
                        }
                    }else if("selected".equals(name)){
                        try {
                            boolean selected=Boolean.parseBoolean(parser.nextText());
                            bottomBarTab.setSelected(selected);
                        }catch (Exception e){
                            AppManager.getInstance().getLogger().error(e);
                        }
                    }else if("needLogined".equals(name)){
                        try{
                            boolean needLogined=Boolean.parseBoolean(parser.nextText());
                            bottomBarTab.setNeedLogined(needLogined);
                        }catch (Exception e){
                            AppManager.getInstance().getLogger().error(e);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    String tagName=parser.getName();
                    if("tab".equals(tagName)){
                        // Appends the entity built since the matching tab start tag; a tab with no
                        // child tags is still added with its fields unset.
                        bottomBarTabs.add(bottomBarTab);
                    }
                    break;
            }
            eventType=parser.next();
        }
        return bottomBarTabs;
    }
}
