package cn.anicert.verification.lib_identify.identification;

/** Stand-in for the CTID (anicert) SDK (not served). */
public interface IctidAuthService {
    class IdCardData {
        public final String cardNum, name, idNum;

        public IdCardData(String cardNum, String name, String idNum) {
            this.cardNum = cardNum;
            this.name = name;
            this.idNum = idNum;
        }
    }
}
