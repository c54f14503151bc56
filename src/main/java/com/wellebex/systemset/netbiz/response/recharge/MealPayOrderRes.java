package com.wellebex.systemset.netbiz.response.recharge;

/**
 * 餐费支付下单结果 (no caller reads a member)
 */
public class MealPayOrderRes {
}
