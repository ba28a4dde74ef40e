package com.peltabex.remote.bean;

/**
 * 我的统计
 */
public class MyCountBean {

}
