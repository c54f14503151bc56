/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `registration`, with its data in data/registration.json. */
package hospital.server;

final class RegistrationEndpoints implements HospitalServer.Part {
    @Override
    public String data() {
        return "registration";
    }

    @Override
    public void register(HospitalServer server) {
    }
}
