/*
 * Reads the display's pixel size once at construction, then uses it to fit an image of a given
 * size to the screen and to center it. computeScale and centerImage both depend on screenSize, and
 * the scale returned by computeScale is meant to be passed to centerImage. Callers set the public
 * bitmap and offset fields before calling draw.
 */
package app.display;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

// Computes the scaling and centering of an image relative to the screen and draws it.
public class ImageHelper {
public Point screenSize = new Point();
    public Point offset = new Point(0, 0);
    public Bitmap bitmap;
    public PointF computeScale(String scaleType,int imageW,int imageH){
        PointF ratioScaleF=new PointF(1, 1);

        // Worked example: a 1080x1920 screen and a 2160x1920 image give ratioWidth 0.5 and
        // ratioHeight 1.0.
        float ratioWidth=(float)screenSize.x/imageW;
        float ratioHeight=(float)screenSize.y/imageH;
            if(scaleType.equals("Stretch to screen")){
                ratioScaleF.x=ratioWidth;
                Log.v("HELPER - ratioWidth", "ratioWidth"+ratioWidth);
                ratioScaleF.y=ratioHeight;
                Log.v("HELPER - ratioHeight", "ratioHeight"+ratioHeight);

            }else{
                // Taking the smaller ratio keeps the aspect ratio and makes the whole image fit;
                // the example above gets 0.5 on both axes.
                float ratio=Math.min(ratioWidth,ratioHeight);
                Log.v("CHECK HELPER - RATIO","ratio"+ratio);
                // A ratio of 1 or more leaves the scale at 1, so a small image is never enlarged.
                if(ratio<1){
                    ratioScaleF.x=ratio;
                    ratioScaleF.y=ratio;
                }
            }
        return ratioScaleF;
    }

    @SuppressLint("NewApi")
    public ImageHelper(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // getRealSize is only available from JELLY_BEAN_MR1.
            display.getRealSize(screenSize);
        } else {
            display.getSize(screenSize);
        }


    }
    public Point centerImage(PointF ratioScaleF,int imageW,int imageH){
        Point imagePos=new Point();
        // The gap is divided by the scale, so the position is in unscaled image units: a 1080-wide
        // screen, a 540-wide image and scale 1 give (1080-540)/2/1 = 270.
        imagePos.x=(int)((screenSize.x-imageW*ratioScaleF.x)/2/ratioScaleF.x);
        Log.v("HELPER - imagePos.x","imagePos.x"+imagePos.x);
        imagePos.y=(int)((screenSize.y-imageH*ratioScaleF.y)/2/ratioScaleF.y);
        Log.v("HELPER - imagePos.y","imagePos.y"+imagePos.y);


        return imagePos;

    }

    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, offset.x, offset.y, null);
        } else {
            // With no bitmap set, the canvas is cleared to black instead.
            canvas.drawColor(Color.BLACK);
        }
    }

}
