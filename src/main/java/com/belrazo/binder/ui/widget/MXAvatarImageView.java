package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.belrazo.binder.internal.TextAvatarDrawable;

import java.io.File;

/**
 * The avatar of a user or team: the picture at a local path when there is one, else the user's
 * initials, else the default picture. Shape 1 (the default) clips to a circle, shape 0 shows the
 * square image. An optional green dot tells the user is online.
 */
public class MXAvatarImageView extends AppCompatImageView {

    public static final int SHAPE_SQUARE = 0;
    public static final int SHAPE_CIRCLE = 1;

    private int mShapeType = SHAPE_CIRCLE;
    private int mBorderWidth;
    private boolean mIndicatorVisible;
    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MXAvatarImageView(Context context) {
        this(context, null);
    }

    public MXAvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MXAvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mIndicatorPaint.setColor(Color.rgb(0x2e, 0xb8, 0x5c));
    }

    /**
     * Shows the picture at path if it is a readable local file, else a drawable with the
     * initials, else defaultResId (0 clears the image).
     */
    public void loadAvatarPicture(int defaultResId, String path, String initials) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(path)) {
            String filePath = path.startsWith("file://") ? path.substring("file://".length()) : path;
            if (new File(filePath).isFile()) {
                bitmap = BitmapFactory.decodeFile(filePath);
            }
        }
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else if (!TextUtils.isEmpty(initials)) {
            setImageDrawable(new TextAvatarDrawable(initials));
        } else {
            setAvatarPictureResource(defaultResId);
        }
    }

    /**
     * Shows the picture decoded from bytes, or the initials when they don't decode.
     */
    public void loadAvatarBytes(byte[] data, String initials) {
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else {
            loadAvatarPicture(0, null, initials);
        }
    }

    public void loadAvatar(int defaultResId, String path, String initials) {
        loadAvatarPicture(defaultResId, path, initials);
    }

    public void setAvatar(int defaultResId, String path, String initials) {
        loadAvatarPicture(defaultResId, path, initials);
    }

    public void setAvatarResource(int defaultResId, String path, String initials) {
        loadAvatarPicture(defaultResId, path, initials);
    }

    public void setAvatar(byte[] data, String initials) {
        loadAvatarBytes(data, initials);
    }

    public void setAvatarPictureResource(int resId) {
        if (resId == 0) {
            setImageDrawable(null);
        } else {
            setImageResource(resId);
        }
    }

    public void setShapeType(int shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    public void setBorderWidth(int width) {
        mBorderWidth = width;
        mBorderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorVisible = visible;
        invalidate();
    }

    public boolean isIndicatorVisible() {
        return mIndicatorVisible;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float radius = Math.min(w, h) / 2f;
        if (mShapeType == SHAPE_CIRCLE && radius > 0) {
            canvas.save();
            mClipPath.reset();
            mClipPath.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
            canvas.clipPath(mClipPath);
            super.onDraw(canvas);
            canvas.restore();
            if (mBorderWidth > 0) {
                canvas.drawCircle(w / 2f, h / 2f, radius - mBorderWidth / 2f, mBorderPaint);
            }
        } else {
            super.onDraw(canvas);
            if (mBorderWidth > 0) {
                canvas.drawRect(0, 0, w, h, mBorderPaint);
            }
        }
        if (mIndicatorVisible && radius > 0) {
            float r = radius / 4f;
            canvas.drawCircle(w - r, h - r, r, mIndicatorPaint);
        }
    }
}
