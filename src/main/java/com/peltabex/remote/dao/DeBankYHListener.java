/*
 * OnSuccess and OnFail each receive a single string argument.
 */
package com.peltabex.remote.dao;

public interface DeBankYHListener {

    void OnSuccess(String str);//成功

    void OnFail(String str);//失败

}
