/*
 * The outline is held as six anchor and twelve control points relative to the circle centre.
 * updateControlPoints rebuilds them from progress, and initPoints returns them to a plain circle.
 * A caller passes the pull distance to updateProgress, which derives tensionA and tensionB, moves
 * the points and invalidates. onDraw then turns the arrays into one closed Path and draws a bitmap
 * fitted to the current top and right anchors. centerX and centerY come from onSizeChanged, and
 * reset restores the rest shape.
 */
package com.quarotec.easyloan.weight.pull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.utils.common.ConfigStore;
import com.quarotec.easyloan.utils.common.ResourceUtils;

/**
 * Pull indicator: a circle drawn as six cubic Béziers around (centerX, centerY) with y pointing
 * up. It stretches into a drop shape as progress grows, and a bitmap is scaled on top.
 */
public class BezierDropView extends View
{

    /**
     * One paint fills the path and also draws the bitmap.
     */
    private Paint paint;
    /**
     * Kept for the resource lookups in initPaint, which runs inside the constructor.
     */
    private Context context;
    //圆半径
    private float radius;
    //控制点距离
    private float controlLength;
    //锚点和控制点坐标
    private float[] anchorPoints = new float[12];
    /**
     * anchorPoints holds six (x, y) pairs and controlPoints twelve. Curve k runs from anchor k to
     * anchor k+1 (the last curve wraps to anchor 0) through control pairs 2k and 2k+1.
     */
    private float[] controlPoints = new float[24];
    private float offsetX = 0;
    private float offsetY = 0;
    //移动的距离
    private float progress = 0;
    //改变4个点所需要的的成分值
    private float tensionA = 0;
    //改变4个弧所需要的的成分值
    private float tensionB = 0;
    //圆心坐标
    private int centerX;
    private int centerY;
    private Bitmap bitmap;


    public BezierDropView(Context context)
    {
        this(context, null);
    }

    public BezierDropView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Must be set before initPaint, which uses it for the fallback colour resource.
        this.context = context;

        //圆半径
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources()
                .getDisplayMetrics());
        //控制点距离
        controlLength = 0.55191502449f * radius;

        initPaint();
        // Runs after radius and controlLength are computed, because every point is built from
        // them.
        initPoints();

        // Loaded once by resource name. onDraw rescales it on every frame.
        bitmap = BitmapFactory.decodeResource(context.getResources(),
                ResourceUtils.getResourceId(context, "drawable", "loan_refresh5"));
    }


    private void initPaint()
    {
        paint = new Paint();
        try
        {
            // When ConfigStore holds a colour string, it takes precedence over the colour
            // resource.
            String pullRefreshIcon = ConfigStore.getInstance().getString("pullRefreshIcon");
            if (!TextUtils.isEmpty(pullRefreshIcon))
            {
                // The config colour is hex without '#'. A parse failure is caught and the paint
                // keeps its default colour.
                paint.setColor(Color.parseColor("#" + pullRefreshIcon));
            }
            else
            {
                paint.setColor(context.getResources().getColor(
                        ResourceUtils.getResourceId(context, "color", "loan_black_stroke_color")));
            }
        }
        catch (Exception e)
        {
            // Errors from the config read or the resource lookup end here too and are only
            // printed.
            ThrowableExtension.printStackTrace(e);
        }
        paint.setStrokeWidth(8);
        // FILL makes the closed path a solid blob rather than an outline.
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

    }

    /**
     * Rest shape: the right anchor (pairs 1 and 2) and left anchor (pairs 4 and 5) are duplicated.
     * Curves 1 and 4 have all four points in one place, so they have zero length until pulled.
     */
    private void initPoints()
    {

        //上点
        anchorPoints[0] = 0;
        anchorPoints[1] = radius;
        //右点
        anchorPoints[2] = radius;
        anchorPoints[3] = 0;
        //右点（下拉时向下拉伸）
        anchorPoints[4] = radius;
        anchorPoints[5] = 0;
        //下点
        anchorPoints[6] = 0;
        anchorPoints[7] = -radius;
        //左点（下拉时向下拉伸）
        anchorPoints[8] = -radius;
        anchorPoints[9] = 0;
        //左点
        anchorPoints[10] = -radius;
        anchorPoints[11] = 0;

        // Curve 0 runs from the top to the right point, with its controls controlLength along each
        // tangent. With a 36px radius, controlLength is about 19.87, so pair 0 is (19.87, 36).
        controlPoints[0] = anchorPoints[0] + controlLength;
        controlPoints[1] = anchorPoints[1];
        controlPoints[2] = anchorPoints[2];
        controlPoints[3] = anchorPoints[3] + controlLength;
        controlPoints[4] = radius;
        controlPoints[5] = 0;
        controlPoints[6] = radius;
        controlPoints[7] = 0;
        // Curve 2 starts at anchor pair 2 but reads pair 1 here; both hold (radius, 0) at rest, so
        // the result matches.
        controlPoints[8] = anchorPoints[2];
        controlPoints[9] = anchorPoints[3] - controlLength;
        controlPoints[10] = anchorPoints[6] + controlLength;
        controlPoints[11] = anchorPoints[7];
        controlPoints[12] = anchorPoints[6] - controlLength;
        controlPoints[13] = anchorPoints[7];
        controlPoints[14] = anchorPoints[8];
        controlPoints[15] = anchorPoints[9] - controlLength;
        controlPoints[16] = -radius;
        controlPoints[17] = 0;
        controlPoints[18] = -radius;
        controlPoints[19] = 0;
        // Curve 5 likewise reads anchor pair 4 instead of pair 5; both hold (-radius, 0) at rest.
        controlPoints[20] = anchorPoints[8];
        controlPoints[21] = anchorPoints[9] + controlLength;
        controlPoints[22] = anchorPoints[0] - controlLength;
        controlPoints[23] = anchorPoints[1];

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        // Circle centre is the horizontal middle, one third of the way down.
        centerY = h / 3;

    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // 平移画布到圆心，并使y轴向上
        canvas.translate(centerX, centerY);
        // Flips y so that positive y in the arrays lies above the centre. The bitmap is drawn in
        // this flipped space too.
        canvas.scale(1f, -1f);
        // 开始画贝塞尔曲线较为复杂的图形
        Path path = new Path();
        // One cubic per anchor, in array order, ending back on the start point, so the path is
        // closed and fills as a single shape.
        path.moveTo(anchorPoints[0], anchorPoints[1]);
        path.cubicTo(controlPoints[0], controlPoints[1], controlPoints[2],
                controlPoints[3], anchorPoints[2], anchorPoints[3]);
        path.cubicTo(controlPoints[4], controlPoints[5], controlPoints[6],
                controlPoints[7], anchorPoints[4], anchorPoints[5]);
        path.cubicTo(controlPoints[8], controlPoints[9], controlPoints[10],
                controlPoints[11], anchorPoints[6], anchorPoints[7]);
        path.cubicTo(controlPoints[12], controlPoints[13], controlPoints[14],
                controlPoints[15], anchorPoints[8], anchorPoints[9]);
        path.cubicTo(controlPoints[16], controlPoints[17], controlPoints[18],
                controlPoints[19], anchorPoints[10], anchorPoints[11]);
        path.cubicTo(controlPoints[20], controlPoints[21], controlPoints[22],
                controlPoints[23], anchorPoints[0], anchorPoints[1]);
        //绘制图形
        canvas.drawPath(path, paint);


        // The image fits twice the top anchor's height and twice the right anchor's width, so it
        // shrinks with tensionB. Radius 36px and progress 21 give tensionB 3 and a 66x66 image.
        float imageHeight = anchorPoints[1] * 2;
        // updateProgress accepts at most 2.5 × radius, so tensionB stays below about 0.36 × radius
        // and the image box keeps a positive size.
        float imageWidth = anchorPoints[2] * 2;

        // The scale factors map the source bitmap onto the box; a 100px bitmap and a 66px box give
        // 0.66.
        float scaleWidth = imageWidth / bitmap.getWidth();
        float scaleHeight = imageHeight / bitmap.getHeight();

        //计算缩放变换的Matrix
        Matrix matrix = new Matrix();
        // The matrix only scales, so the bitmap created from it is roughly imageWidth by
        // imageHeight. It is rebuilt on every draw and drawn centred on the origin by offsetting
        // half its size.
        matrix.postScale(scaleWidth, scaleHeight);

        //得到按照Matrix转换的bitmap对象
        Bitmap dstbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        //绘制图片
        canvas.drawBitmap(dstbmp, -imageWidth / 2, -imageHeight / 2, paint);
    }

    /**
     * 更新锚点和控制点
     */
    private void updateControlPoints()
    {
        //**************纵向拉伸：下点随progress下移，两侧拉伸点随progress + tensionA下移********************
        anchorPoints[5] = -(progress + tensionA);
        // The bottom point drops by progress. With radius 36 and progress 21 it sits at -57, and
        // the side stretch points sit at -(21 + 7) = -28.
        anchorPoints[7] = -radius - progress;
        anchorPoints[9] = -(progress + tensionA);

        //**************两侧拉伸点向内收缩tensionA********************
        anchorPoints[4] = radius - tensionA;
        // The stretch points move inward by tensionA: 36 - 7 = 29 on each side, which narrows the
        // drop.
        anchorPoints[8] = -radius + tensionA;

        //**************右侧控制点******************************
        controlPoints[4] = radius - tensionA;
        // Both controls of curve 1 lie on x = radius - tensionA, at y -tensionA and -2·tensionA.
        // The right side therefore runs straight down before bending into the stretch point.
        controlPoints[5] = -tensionA;

        controlPoints[6] = radius - tensionA;
        controlPoints[7] = -tensionA * 2;

        //**************下半部分控制点******************************
        controlPoints[8] = anchorPoints[4];
        // The lower-half offsets are 0.5519 times the stretched half-width (29 × 0.5519 ≈ 16.0).
        // They read anchorPoints[4], [5] and [7], so those assignments must stay above.
        controlPoints[9] = anchorPoints[5] - (0.55191502449f * anchorPoints[4]);

        // Curves 2 and 3 meet the bottom point with horizontal tangents, which keeps the tip
        // round.
        controlPoints[10] = (0.55191502449f * anchorPoints[4]);
        controlPoints[11] = anchorPoints[7];

        controlPoints[12] = -(0.55191502449f * anchorPoints[4]);
        controlPoints[13] = anchorPoints[7];

        controlPoints[14] = anchorPoints[8];
        controlPoints[15] = anchorPoints[9] - (0.55191502449f * anchorPoints[4]);

        //**************左侧控制点******************************
        controlPoints[16] = -radius + tensionA;
        // Mirror of the right side with x negated and the two controls in reverse order, because
        // curve 4 runs from the stretched left point up to the rest left point.
        controlPoints[17] = -tensionA * 2;

        controlPoints[18] = -radius + tensionA;
        controlPoints[19] = -tensionA;

        //**************上点与左右点随tensionB收缩******************************
        anchorPoints[2] = radius - tensionB;
        anchorPoints[10] = -radius + tensionB;
        anchorPoints[1] = radius - tensionB;

        //**************上半部分控制点******************************
        controlPoints[0] = 0.55191502449f * anchorPoints[2];
        controlPoints[1] = anchorPoints[1];

        controlPoints[2] = anchorPoints[2];
        controlPoints[3] = (0.55191502449f * anchorPoints[2]);

        controlPoints[20] = -anchorPoints[2];
        controlPoints[21] = (0.55191502449f * anchorPoints[2]);

        controlPoints[22] = -(0.55191502449f * anchorPoints[2]);
        controlPoints[23] = anchorPoints[1];

    }

    /**
     * Values below -1 count as 0. Above 2.5 × radius it returns true and leaves the shape as last
     * drawn. The caller treats true as pulled far enough to refresh.
     */
    public boolean updateProgress(float progress)
    {
        // Values between -1 and 0 pass through; negative tensions then push the points slightly
        // outward.
        if (progress < -1)
        {
            progress = 0;
        }

        // With a 36px radius, the limit is 90, so any progress above 90 returns true.
        if (progress > (radius * 2.5f))
        {
            progress = radius * 2;
            return true;
        }
        this.progress = progress;
        // Progress 21 gives tensionA 7 and tensionB 3.
        this.tensionA = this.progress / 3;
        this.tensionB = this.progress / 7;

        // The points are updated before invalidate, so the next onDraw sees the new shape.
        updateControlPoints();
        invalidate();
        // false means the pull is still within range and the shape has been updated.
        return false;
    }

    /**
     * 还原为默认值
     */
    public void reset()
    {
        this.progress = 0;
        this.tensionA = 0;
        this.tensionB = 0;
        // initPoints rebuilds every point, overwriting the stretched values.
        initPoints();
        // Redraws at once as a plain circle.
        invalidate();
    }


}
