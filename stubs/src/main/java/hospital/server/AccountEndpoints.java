/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `account`, with its data in data/account.json. */
package hospital.server;

final class AccountEndpoints implements HospitalServer.Part {
    @Override
    public String data() {
        return "account";
    }

    @Override
    public void register(HospitalServer server) {
    }
}
