/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `inquiry`, with its data in data/inquiry.json. */
package hospital.server;

final class InquiryEndpoints implements HospitalServer.Part {
    @Override
    public String data() {
        return "inquiry";
    }

    @Override
    public void register(HospitalServer server) {
    }
}
