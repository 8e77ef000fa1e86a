// Robolectric shadow standing in for android.graphics.Movie, which the host does not implement
// there: it decodes the GIF frames and their delays with javax.imageio and draws the frame for the
// time that was set. Registered with shadows= in robolectric.properties.
package com.pelvilia.sadowlhdlivewallpaper.shadows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.w3c.dom.Node;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

@Implements(Movie.class)
public class ShadowMovie {
    private final List<BufferedImage> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();
    private int width;
    private int height;
    private int duration;
    private int time;

    @Implementation
    protected void __constructor__(long nativeMovie) {
    }

    @Implementation
    protected static Movie decodeStream(InputStream is) {
        if (is == null) {
            return null;
        }
        Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 0L));
        ShadowMovie shadow = Shadow.extract(movie);
        try (ImageInputStream input = ImageIO.createImageInputStream(is)) {
            ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
            reader.setInput(input);
            Node screen = child(reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0"),
                    "LogicalScreenDescriptor");
            shadow.width = attribute(screen, "logicalScreenWidth");
            shadow.height = attribute(screen, "logicalScreenHeight");
            BufferedImage composed = new BufferedImage(shadow.width, shadow.height, BufferedImage.TYPE_INT_ARGB);
            for (int i = 0; i < reader.getNumImages(true); i++) {
                Node frame = reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
                Node descriptor = child(frame, "ImageDescriptor");
                Node control = child(frame, "GraphicControlExtension");
                // Each frame is drawn over the ones before it, at its own position.
                Graphics2D graphics = composed.createGraphics();
                // GIF disposal methods are never applied, so a frame that asks to clear or restore
                // its area still keeps the earlier frames' pixels, unlike Android's Movie decoder,
                // which honours them.
                graphics.drawImage(reader.read(i), attribute(descriptor, "imageLeftPosition"),
                        attribute(descriptor, "imageTopPosition"), null);
                graphics.dispose();
                BufferedImage copy = new BufferedImage(shadow.width, shadow.height, BufferedImage.TYPE_INT_ARGB);
                copy.setData(composed.getData());
                shadow.frames.add(copy);
                // GIF delays are in hundredths of a second.
                int delay = control == null ? 0 : attribute(control, "delayTime") * 10;
                shadow.delays.add(delay);
                shadow.duration += delay;
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return shadow.frames.isEmpty() ? null : movie;
    }

    @Implementation
    protected int width() {
        return width;
    }

    @Implementation
    protected int height() {
        return height;
    }

    @Implementation
    protected int duration() {
        return duration;
    }

    @Implementation
    protected boolean setTime(int time) {
        boolean changed = frameAt(time) != frameAt(this.time);
        this.time = time;
        return changed;
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y) {
        BufferedImage frame = frames.get(frameAt(time));
        int[] pixels = frame.getRGB(0, 0, width, height, null, 0, width);
        canvas.drawBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888), x, y, null);
    }

    private int frameAt(int time) {
        int remaining = Math.min(time, duration);
        for (int i = 0; i < frames.size() - 1; i++) {
            remaining -= delays.get(i);
            if (remaining < 0) {
                return i;
            }
        }
        return frames.size() - 1;
    }

    private static Node child(Node parent, String name) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeName().equals(name)) {
                return node;
            }
        }
        return null;
    }

    private static int attribute(Node node, String name) {
        return Integer.parseInt(node.getAttributes().getNamedItem(name).getNodeValue());
    }
}
