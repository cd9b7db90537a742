package com.belmelix.util.codetable;

import java.util.List;

/**
 * Both lists are raw types, so their element types are not fixed here.
 */
public interface CodeTableConfig {
	/**
	 * 返回properties字典配置文件的名称
	 * @return 
	 */
	public String getPropertiesFileName();
	/**
	 * 返回properties字典配置文件的key list
	 * @return
	 */
	public List getAllKeyList();
	
	/**
	 * 返回关联ID的list
	 * @return
	 */
	public List getRelationIDList();
	
}
