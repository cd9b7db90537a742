/*
 * Carries the client start-up data: a server timestamp, the user's data as a Yh, and the menu
 * permission entries. The handler side fills it through the setters, and no field is computed
 * here.
 */
package com.belmelix.hlwdsj.client.vo.response;

import com.belmelix.hlwdsj.hxzgframe.Yh;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import yangjian.frame.vo.qxgl_client;

public class InitClientRes {

    /**
     * No default is set, so this stays null until setSysDateTime is called.
     */
    private java.sql.Timestamp sysDateTime;
    /**
     * Starts as a new Yh, so getUserData returns a non-null object unless setUserData was given
     * null.
     */
    private Yh userData = new Yh();

    /** 菜单权限数组。 */
    private List<qxgl_client> qxglList = new ArrayList<qxgl_client>();

    /**
     * @return qxglList
     */
    public List<qxgl_client> getQxglList() {
        return qxglList;
    }

    /**
     * @param qxglList
     *            要设置的 qxglList
     */
    public void setQxglList(List<qxgl_client> qxglList) {
        // Stores the caller's list reference itself, so later changes to that list show up here
        // too.
        this.qxglList = qxglList;
    }

    /**
     * @return sysDateTime
     */
    public java.sql.Timestamp getSysDateTime() {
        return sysDateTime;
    }

    /**
     * @param sysDateTime
     *            要设置的 sysDateTime
     */
    public void setSysDateTime(java.sql.Timestamp sysDateTime) {
        this.sysDateTime = sysDateTime;
    }

    /**
     * @return userData
     */
    public Yh getUserData() {
        return userData;
    }

    /**
     * @param userData
     *            要设置的 userData
     */
    public void setUserData(Yh userData) {
        this.userData = userData;
    }

}
