package com.peltabex.remote.bean;

/**
 * 用户的支付宝账户 (bank_list)，与 BankBean 同形
 */
public class Zhifubao extends BankBean {

}
