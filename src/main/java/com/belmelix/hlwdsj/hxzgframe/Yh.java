/*
 * Carries one user's identity, contact, unit, level, role, account status and CA certificate data
 * as a serializable bean read and written through plain accessors. getYhFromUserData takes the
 * instance stored under "ExternalUser" in an SSO UserData map, and getZhztmc turns the numeric
 * status into a display name from CodeConstants. equals and hashCode both depend on yhid alone, so
 * two objects with the same yhid match in hash-based collections whatever their other fields hold.
 */
package com.belmelix.hlwdsj.hxzgframe;

import com.belmelix.ca.vo.CertVO;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import yangjian.frame.sso.UserData;

public class Yh implements Serializable{
	/**
	 * Fixed serialization version; changing it makes previously serialized Yh instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 610177189203932452L;
	
	private String yhid;//用户id
	
	private String yhmc;//用户名称
    
	private String yhscmm;//用户口令
    
	private String yhmm;//新口令
    
	private String emaildz;//邮件地址
	
	private String lxdh;//联系电话
	
	private Date zcrq;//注册日期
	
	private String ssdwdm;//所属单位代码
	
	private String ssdwmc;//所属单位名称
	
	private String zwdm;//职务
	
	private String zwmc;//职务
	
	private String yhlx;//用户类型 
	
	private String yhlb;//用户类别
	
	private String yhlbmc;//用户类别名称
	
    //用户状态
	public int zhzt = CodeConstants.ZHZT_INVALID;
    
	private String jbdm;//级别代码

	private String jbmc;//级别名称

	private String gxswjgzzjgdm;//管辖税务机关组织机构

	private String gxswjgzzjgmc;//管辖税务机关组织机构
    
    private int myxszds;//密码有效时限

	//系统识别码
	private String xtsbm1;
	private String xtsbm2;
	private String xtsbm3;
	private String xtsbm4;
	private String xtsbm5;
	private String xtsbm6;
	private String xtsbm7;
	private String xtsbm8;
	
	private Date ggmmsj;
	//角色代码
	private String jsid;

	//角色名称
	private String jsmc;
	//是否支持CA
	private boolean caflag;
	
	//修改或新增证书时的证件编号
	private String identityNumber;

	/**
	 * Serialized with the other fields, so writing a Yh whose certVo is non-null needs CertVO to
	 * be Serializable, or a NotSerializableException results.
	 */
	private CertVO certVo = null ;
	
	public String getYhid() {
		return yhid;
	}

	public void setYhid(String yhid) {
		this.yhid = yhid;
	}

	public String getYhmc() {
		return yhmc;
	}

	public void setYhmc(String yhmc) {
		this.yhmc = yhmc;
	}

	public String getYhlb() {
		return yhlb;
	}

	public void setYhlb(String yhlb) {
		this.yhlb = yhlb;
	}

	public String getEmaildz() {
		return emaildz;
	}

	public void setEmaildz(String emaildz) {
		this.emaildz = emaildz;
	}

	public int getZhzt() {
		return zhzt;
	}

	public void setZhzt(int zhzt) {
		this.zhzt = zhzt;
	}

	/**
	 * Private hook that Java serialization calls on write; it only delegates to the default
	 * mechanism, which writes every instance field since none is transient. A custom format would
	 * go here, with readObject reading the fields back in the same order.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

	/**
	 * Read-side counterpart that restores the fields written by writeObject.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	public String getJsid() {
		return jsid;
	}

	public void setJsid(String jsid) {
		this.jsid = jsid;
	}

	public String getSsdwmc() {
		return ssdwmc;
	}

	public void setSsdwmc(String ssdwmc) {
		this.ssdwmc = ssdwmc;
	}
	
	// 静态方法
	// 将UserData中的用户变成用户对象
	 public static Yh getYhFromUserData(UserData userData) {
		// The "ExternalUser" entry is cast to Yh: a null entry comes back as null, and an entry of
		// another class throws ClassCastException to the caller.
		return (Yh)userData.getUserMap().get("ExternalUser");
		 
	 }
	
	public String getSsdwdm() {
		return ssdwdm;
	}

	public void setSsdwdm(String ssdwdm) {
		this.ssdwdm = ssdwdm;
	}

	public String getGxswjgzzjgdm() {
		return gxswjgzzjgdm;
	}

	public void setGxswjgzzjgdm(String gxswjgzzjgdm) {
		this.gxswjgzzjgdm = gxswjgzzjgdm;
	}

	public String getJbdm() {
		return jbdm;
	}

	public void setJbdm(String jbdm) {
		this.jbdm = jbdm;
	}

	public String getJbmc() {
		return jbmc;
	}

	public void setJbmc(String jbmc) {
		this.jbmc = jbmc;
	}

	public String getJsmc() {
		return jsmc;
	}

	public void setJsmc(String jsmc) {
		this.jsmc = jsmc;
	}




	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	/**
	 * Works as a switch because the CodeConstants status codes are compile-time constants; any
	 * other value falls to the default text plus the number. A fresh Yh holds ZHZT_INVALID (2),
	 * which has no case, so it returns "未知状态2", while -3 returns ZHZTMC_LOGOUT_MONEY.
	 */
	public String getZhztmc() {
		
		switch (zhzt) {
		case CodeConstants.ZHZT_LOCK_MONEY:
			return CodeConstants.ZHZTMC_LOCK_MONEY;
		case CodeConstants.ZHZT_NORMAL:
			return CodeConstants.ZHZTMC_NORMAL;
		case CodeConstants.ZHZT_CLOSED:
			return CodeConstants.ZHZTMC_CLOSED;

		case CodeConstants.ZHZT_LOCK_PASSWD:
			return CodeConstants.ZHZTMC_LOCK_PASSWD;

		case CodeConstants.ZHZT_LOGOUT_MONEY:
			return CodeConstants.ZHZTMC_LOGOUT_MONEY;
			
		case CodeConstants.ZHZT_ABNORMAL:
			return CodeConstants.ZHZTMC_ABNORMAL;			
		default:
			return "未知状态" + zhzt; //$NON-NLS-1$
		}
	}

	public String getYhlbmc() {
		return yhlbmc;
	}

	public void setYhlbmc(String yhlbmc) {
		this.yhlbmc = yhlbmc;
	}

	public String getXtsbm1() {
		return xtsbm1;
	}

	public void setXtsbm1(String xtsbm1) {
		this.xtsbm1 = xtsbm1;
	}

	public String getXtsbm2() {
		return xtsbm2;
	}

	public void setXtsbm2(String xtsbm2) {
		this.xtsbm2 = xtsbm2;
	}

	public String getXtsbm3() {
		return xtsbm3;
	}

	public void setXtsbm3(String xtsbm3) {
		this.xtsbm3 = xtsbm3;
	}

	public String getXtsbm4() {
		return xtsbm4;
	}

	public void setXtsbm4(String xtsbm4) {
		this.xtsbm4 = xtsbm4;
	}

	public String getXtsbm5() {
		return xtsbm5;
	}

	public void setXtsbm5(String xtsbm5) {
		this.xtsbm5 = xtsbm5;
	}

	public String getXtsbm6() {
		return xtsbm6;
	}

	public void setXtsbm6(String xtsbm6) {
		this.xtsbm6 = xtsbm6;
	}

	public String getXtsbm7() {
		return xtsbm7;
	}

	public void setXtsbm7(String xtsbm7) {
		this.xtsbm7 = xtsbm7;
	}

	public String getXtsbm8() {
		return xtsbm8;
	}

	public void setXtsbm8(String xtsbm8) {
		this.xtsbm8 = xtsbm8;
	}
	
	public boolean getCaflag() {
		return caflag;
	}

	public void setCaflag(boolean caflag) {
			this.caflag = caflag;
		}


	public String getYhmm() {
		return yhmm;
	}

	public String getYhscmm() {
		return yhscmm;
	}

	public Date getZcrq() {
		return zcrq;
	}

	public String getZwdm() {
		return zwdm;
	}

	public String getZwmc() {
		return zwmc;
	}

	public void setZwmc(String zwmc) {
		this.zwmc = zwmc;
	}

	public void setZwdm(String zwdm) {
		this.zwdm = zwdm;
	}

	public void setZcrq(Date zcrq) {
		this.zcrq = zcrq;
	}

	public void setYhscmm(String yhscmm) {
		this.yhscmm = yhscmm;
	}

	public void setYhmm(String yhmm) {
		this.yhmm = yhmm;
	}


	public void setYhlx(String yhlx) {
		this.yhlx = yhlx;
	}

	public String getYhlx() {
		return yhlx;
	}

	public int getMyxszds() {
		return myxszds;
	}

	public void setMyxszds(int myxszds) {
		this.myxszds = myxszds;
	}

	public String getGxswjgzzjgmc() {
		return gxswjgzzjgmc;
	}

	public void setGxswjgzzjgmc(String gxswjgzzjgmc) {
		this.gxswjgzzjgmc = gxswjgzzjgmc;
	}

	public Date getGgmmsj() {
		return ggmmsj;
	}

	public void setGgmmsj(Date ggmmsj) {
		this.ggmmsj = ggmmsj;
	}
	
	/**
	 * The capital G and S do not match the lower-case get and set prefixes of JavaBeans
	 * introspection, so certVo is not reported as a bean property and must be reached by calling
	 * these methods by name.
	 */
	public CertVO GetCertVo() {
		return certVo;
	}

	public void SetCertVo(CertVO certVo) {
		this.certVo = certVo;
	}

	@Override
	public boolean equals(Object anObject) {
		// Only yhid is compared. A non-Yh argument fails the cast, and a null argument or an
		// argument whose yhid is null throws NullPointerException; both exceptions are caught and
		// yield false.
		try {
			Yh yh  = (Yh)anObject;
			if(!yh.yhid.equals(this.yhid)) {
				return false;
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/** Rests on yhid alone, as equals does. */
	@Override
	public int hashCode() {
		// A null yhid hashes to 0, otherwise String.hashCode is used, so equal yhid values always
		// give equal hashes.
		return yhid == null ? 0 : yhid.hashCode();
	}

	public String getIdentityNumber() {
		return identityNumber;
	}

	public void setIdentityNumber(String identityNumber) {
		this.identityNumber = identityNumber;
	}
	
}
