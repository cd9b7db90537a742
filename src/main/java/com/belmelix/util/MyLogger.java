package com.belmelix.util;

import yangjian.frame.util.ResourceManager;

public class MyLogger {

    private Class<?> obj;

    public MyLogger(Class<?> cla) {
        this.obj = cla;
    }

    public void log(String str) {
        if (ResourceManager.isDebug()) {
            // Prints the class name without its package, e.g. com.belmelix.util.MyLogger becomes
            // MyLogger.
            System.out.println(obj.getName().substring(obj.getName().lastIndexOf(".") + 1) + ": " + str);
        }
    }
}
