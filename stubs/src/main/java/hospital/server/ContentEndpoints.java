/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `content`, with its data in data/content.json. */
package hospital.server;

final class ContentEndpoints implements HospitalServer.Part {
    @Override
    public String data() {
        return "content";
    }

    @Override
    public void register(HospitalServer server) {
    }
}
