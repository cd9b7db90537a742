package com.belmelix.hlwdsj.itim;

import java.net.URL;
import java.net.URLEncoder;

import yangjian.frame.sso.CacheManager;
import yangjian.frame.util.FrameException;
import yangjian.frame.util.HttpTools;
import yangjian.frame.util.ResourceManager;

public class ItimLoginChecker {
    /**
     * 往设定URL发起post请求，根据返回报文是否含有password关键字来判断用户ITIM登录情况
     * @param urlStr
     * @param ssoId
     * @param ssoPwd
     * @return
     * @throws Exception
     */
    private static String checkDddl(String urlStr, String ssoId, String ssoPwd) throws Exception{
        URL url=new URL(urlStr);
        URL cookieUrl=new URL(urlStr+"/pkmslogin.form");
        String post="username="+URLEncoder.encode(ssoId)+"&password="+
                URLEncoder.encode(ssoPwd)+"&login-form-type=pwd";
        
        return HttpTools.postTextWithCookie(url,cookieUrl,post);
    }

    /**
     * 检查ssoId及ssoPwd是否可用于SSO
     * @param ssoId
     * @param ssoPwd
     * @return false: 错误，没有登录过系统或密码错误
     * @throws FrameException
     */
    public static boolean checkDddlUserIdAndPasswd(String ssoId,String ssoPwd) 
    	throws FrameException{
        String[] dddlUrls = CacheManager.getCodeSx1("HLW_GY_PARA","ITAM_SSO").split(";");
        
        for (String url : dddlUrls){
        	try {
        		String returnStr=checkDddl(url,ssoId,ssoPwd);
	        	if (returnStr.indexOf("password")!=-1){ //出现password关键字
	        		if (ResourceManager.isDebug())
	        			System.out.println("Login in corp itam sso failed, user " + ssoId);
	        		continue;
	        	}
	        	else {
	        		if (ResourceManager.isDebug())
	        			System.out.println("Login in corp itam sso successfully, user " + ssoId);
	        		return true;
	        	}
        	} catch (Exception e){
        		//exception thrown by this method is not 
        		//treated as check password failure; try the next URL.
        	}
        }
        
        return false;
    }
}
