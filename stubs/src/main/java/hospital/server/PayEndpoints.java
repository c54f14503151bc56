/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `pay`, with its data in data/pay.json. */
package hospital.server;

final class PayEndpoints implements HospitalServer.Part {
    @Override
    public String data() {
        return "pay";
    }

    @Override
    public void register(HospitalServer server) {
    }
}
