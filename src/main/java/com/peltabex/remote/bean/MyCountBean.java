package com.peltabex.remote.bean;

/**
 * 我的统计 (my_count) 的返回；目前没有调用者读取其中的字段
 */
public class MyCountBean {

}
