/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `shell`, with its data in data/shell.json. */
package hospital.server;

final class ShellEndpoints implements HospitalServer.Part {
    @Override
    public String data() {
        return "shell";
    }

    @Override
    public void register(HospitalServer server) {
    }
}
