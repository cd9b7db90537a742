/*
 * Loads an external single-sign-on user by id from LDAP and returns a map holding the role id,
 * user id, the user object and its unit code, or null when LDAP finds no such user. When the
 * user's CA flag is set, the extra text is read as Base64 of a Java-serialized CertVO, which is
 * the format SerializeCertVo writes, and the decoded object is attached to the user. While
 * reading, each class the stream names is checked in resolveClass against isPermittedCertClass.
 */
package com.belmelix.hlwdsj.login;

import com.belmelix.ca.vo.CertVO;
import com.belmelix.hlwdsj.hxzgframe.Yh;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import yangjian.frame.sso.ExternalUserLoader;
import yangjian.frame.util.FrameException;
import yangjian.frame.util.ResourceManager;
import yangjian.frame.util.Tools;

public class HxzgOuterUserLoader implements ExternalUserLoader {

    @SuppressWarnings("rawtypes")
    public Map<String, Object> loadUserInfo(String yhid, String yhExtText, HttpServletRequest request)
            throws FrameException {
        if (ResourceManager.isDebug()) {
            System.out.println("得到获取到用户ID：" + yhid);
        }
        // 开始Ldap获取用户信息
        Yh vo = HxzgLdapOuterDao.getInstance().getUser(yhid);
        if (vo == null) {
            return null;
        }
        if (ResourceManager.isDebug()) {
            System.out.println("Ldap中获取到用户ID：" + vo.getYhid());
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("jsid", vo.getJsid());
        map.put("yhid", vo.getYhid());
        map.put("ExternalUser", vo);
        map.put("ExternalUserBmid", vo.getSsdwdm());
        // The certificate is set after the map is filled, and callers still see it because the map
        // holds this same Yh instance.
        if (vo.getCaflag()) {
            vo.SetCertVo(DeserializeCertVo(yhExtText));
            if (ResourceManager.isDebug()) {
                System.out.println("序列化成功！");
            }
        }
        return map;
    }

    protected static String SerializeCertVo(CertVO certVo)
            throws FrameException {
        ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutStream = null;
        try {
            objectOutStream = new ObjectOutputStream(byteOutStream);
            objectOutStream.writeObject(certVo);
            // Closing flushes the stream's buffered block data into byteOutStream, so toByteArray
            // gets the whole object.
            objectOutStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new FrameException("vo序列化出现异常！");
        }
        return Tools.encryptBase64(byteOutStream.toByteArray());
    }

    private static CertVO DeserializeCertVo(String objectStr)
            throws FrameException {
        try {
            ByteArrayInputStream byteInputStream = new ByteArrayInputStream(
                    Tools.decryptBase64(objectStr));
            ObjectInputStream ois = new ObjectInputStream(byteInputStream) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException {
                    // The class is resolved first and then checked; a rejected class makes
                    // readObject fail with InvalidClassException before any instance of it is
                    // returned.
                    Class<?> clazz = super.resolveClass(desc);
                    if (!isPermittedCertClass(clazz)) {
                        throw new InvalidClassException(desc.getName(),
                                "class not permitted for CertVO");
                    }
                    return clazz;
                }
            };
            try {
                CertVO certVo = (CertVO) ois.readObject();

                // 添加验证证书的部分!!!!

                return certVo;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                throw new FrameException("vo反序列化出现异常！");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new FrameException("vo反序列化出现异常！");
        }
    }

    private static boolean isPermittedCertClass(Class<?> clazz) {
        Class<?> type = clazz;
        // Arrays are unwrapped to their element type, so String[][] is checked as String and
        // passes through the java. prefix rule.
        while (type.isArray()) {
            type = type.getComponentType();
        }
        if (type.isPrimitive()) {
            return true;
        }
        String name = type.getName();
        if (name.startsWith("java.")) {
            return true;
        }
        Package certPackage = CertVO.class.getPackage();
        Package typePackage = type.getPackage();
        // Packages are compared by name, so a type whose getPackage returns null, or one from any
        // other package, is rejected.
        return certPackage != null && typePackage != null
                && certPackage.getName().equals(typePackage.getName());
    }
}
