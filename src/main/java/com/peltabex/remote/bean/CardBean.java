package com.peltabex.remote.bean;

/**
 * 我的推广券 (my_dis_cop)，与 TuiGuangCardBean 同形
 */
public class CardBean extends TuiGuangCardBean {

}
