package com.belmelix.util.codetable;

/**
 * 实现字典表的通服调用规范，实现该接口，则表示是可以调用的
 *
 */
public interface CodeTableInterface {

    /**
     * 字典表名称
     *
     * @return
     */
    String getTableName();

    /**
     * 代码字典表的项目名称字段
     *
     * @return
     */
    String getOptionName();

    /**
     * 代码字典表的项目代码字段
     *
     * @return
     */
    String getOptionCode();

    /**
     * 代码字典表的排序字段
     *
     * @return
     */
    String getOrder();

    /**
     * 代码字典表的SQL WHERE条件语句
     *
     * @return
     */
    String getSqlWhere();

}
