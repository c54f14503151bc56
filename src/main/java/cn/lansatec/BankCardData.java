package cn.lansatec;

/**
 * 银行卡识别数据
 */
public class BankCardData extends BaseResult
{
    /**
     * 银行卡号
     */
    public String number;
    
    /**
     * 发卡行
     */
    public String issuer;
    
    /**
     * 银行卡类型
     */
    public String cardType;
    
    /**
     * 银行卡有效期
     */
    public String validThru;
    
    /**
     * 开户银行名称
     */
    public String bankName;
    
    /**
     * 银行编码
     */
    public String bankCode;
}
