package com.peltabex.remote.bean;

/**
 * 用户的银行卡 (bank_list)，与 BankBean 同形
 */
public class bank extends BankBean {

}
