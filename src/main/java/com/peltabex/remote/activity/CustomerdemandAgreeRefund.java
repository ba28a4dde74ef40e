package com.peltabex.remote.activity;

/**
 * Confirms a refund of a demand order that the shop has agreed to: the same as
 * CustomerAgreeRefund (result 1, so the detail reloads).
 */
public class CustomerdemandAgreeRefund extends CustomerAgreeRefund {
}
