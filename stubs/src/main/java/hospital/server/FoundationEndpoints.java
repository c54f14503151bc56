/* Stand-in of the hospital's server (see HospitalServer): the endpoints of part `foundation`, with its data in data/foundation.json. */
package hospital.server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * The image-code check (10006): a code of letters and digits is made per business number (busiNo) and drawn as a GIF
 * (sent base64 in img); the verify call answers the right code and refuses another, and a code is good once.
 */
final class FoundationEndpoints implements HospitalServer.Part {
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXY3456789";
    private static final Random RANDOM = new Random();

    @Override
    public String data() {
        return "foundation";
    }

    @Override
    public void register(HospitalServer server) {
        server.on("10006/105", call -> {
            String busiNo = String.valueOf(call.str("busiNo"));
            int length = call.any("codeLength") == null ? 4 : Integer.parseInt(call.str("codeLength"));
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < length; i++) {
                code.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
            }
            server.store.remove("image_codes", o -> busiNo.equals(o.get("busiNo").getAsString()));
            JsonObject kept = new JsonObject();
            kept.addProperty("busiNo", busiNo);
            kept.addProperty("code", code.toString());
            server.store.add("image_codes", null, kept);
            JsonObject o = new JsonObject();
            o.addProperty("img", gif(code.toString()));
            return o;
        });
        server.on("10006/102", call -> {
            String busiNo = String.valueOf(call.str("busiNo"));
            String code = call.need("imageCode", "请输入图片验证码");
            if (server.store.remove("image_codes", o -> busiNo.equals(o.get("busiNo").getAsString())
                    && code.equalsIgnoreCase(o.get("code").getAsString())) == 0) {
                throw new HospitalServer.Refused("图片验证码错误");
            }
            return true;
        });
    }

    /** The code drawn on a small image, as base64 GIF. */
    private static String gif(String code) {
        BufferedImage image = new BufferedImage(30 * code.length(), 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        g.drawString(code, 8, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "gif", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
