/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `im`, with its data in data/im.json. */
package hospital.server;

final class ImEndpoints implements HospitalServer.Part {
    @Override
    public String data() {
        return "im";
    }

    @Override
    public void register(HospitalServer server) {
    }
}
