/*
 * Empty Serializable base type that BankCardData and IdCardData extend.
 */
package cn.lansatec;

import java.io.Serializable;

public class BaseResult implements Serializable
{
}
