/*
 * Tells the code-table loader what to load. The key list holds the fully qualified class names of
 * the two code-table VO classes, and the relation list holds the relation ID "1" as a string. Each
 * list is built on its first call, and later calls return that same instance.
 */
package com.belmelix.hlwdsj.demo.loadcode;

import com.belmelix.util.codetable.CodeTableConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 标准化代码表键值配置类
 */
public class CodeTableKey implements CodeTableConfig {

    private List keyList = null; // 代码表键

    private List idList; // 关系ID列表

    /** 表名 */
    public final static String DJ_DM_JYFS = "com.belmelix.hlwdsj.demo.loadcode.dmvo.dj_dm_jyfs";

    /** 表名 */
    public final static String DJ_DM_bgxmzb = "com.belmelix.hlwdsj.demo.loadcode.dmvo.dj_dm_bgxmzb";

    public final static String GY_DM_SWJG = "GY_BMDM"; //税务机关

    public final static int RELATION_CONFIG_ZSXM = 1; //征收机关与税种关系

    @Override
    public String getPropertiesFileName() {
        // Returns an empty file name, so the configuration comes only from the lists below.
        return "";
    }

    @Override
    public List getAllKeyList() {
        // The list is built on the first call, and later calls return the same instance.
        if (keyList == null) {
            keyList = new ArrayList();
            keyList.add(DJ_DM_JYFS);
            keyList.add(DJ_DM_bgxmzb);
        }
        return keyList;
    }

    @Override
    public List getRelationIDList() {
        if (idList == null) {
            idList = new ArrayList();
            // The int constant is stored as its string form, "1".
            idList.add(String.valueOf(RELATION_CONFIG_ZSXM));
        }
        return idList;
    }
}
