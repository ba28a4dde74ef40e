package com.peltabex.remote.bean;

/**
 * 领取优惠券的返回
 */
public class StringLiJiLingQuBean extends StringBean {

}
