/*
 * Emulates view transform properties on old platforms. It attaches a zero-duration Animation to a
 * view and rebuilds the view's matrix and alpha from stored fields whenever the animation is
 * applied. getInstance keeps one animation per view. Each transform setter calls saveBounds to
 * record the old on-screen rectangle, changes the field, then calls invalidateParent to repaint
 * the union of the old and new rectangles. applyMatrix builds the transform used both for drawing
 * and for computing those rectangles.
 */
package app.view.compat.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {

    // Below API 11 views have no transform properties, so they are emulated through this animation.
    public static final boolean legacyMode = Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;
    /**
     * Weak keys let views be collected. Each animation holds its view only through viewRef, so an
     * entry never keeps its own key alive.
     */
    public static final WeakHashMap<View, ViewTransformAnimation> animators = new WeakHashMap<>();
    public final WeakReference<View> viewRef;
    public float alpha;
    public boolean pivotSet;
    public float pivotX;
    public float pivotY;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;
    public final Camera camera = new Camera();
    public final Matrix matrix;
    public final RectF tempBounds;
    public final RectF bounds;
    
    /**
     * A duration of zero with fill-after keeps the transformation applied after the instant run
     * ends. Alpha and scale start at 1, so a new instance draws the view unchanged.
     */
    public ViewTransformAnimation(View view) {
        matrix = new Matrix();
        alpha = 1.0F;
        scaleX = scaleY = 1.0F;
        tempBounds = new RectF();
        bounds = new RectF();
        setDuration(0L);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<>(view);
    }
    
    public static ViewTransformAnimation getInstance(View view) 
	{
        ViewTransformAnimation animation = animators.get(view);
        // If another animation has replaced this one on the view, a fresh instance is attached.
        // The previous transform values are lost and reset to identity.
        if (animation == null || animation != view.getAnimation()) 
		{
            animation = new ViewTransformAnimation(view);
            animators.put(view, animation);
        }
        return animation;
    }
	 @Override
	public void applyTransformation(float interpolatedTime, Transformation t) {
		View view = viewRef.get();
		if (view != null) {
			t.setAlpha(alpha);
			applyMatrix(t.getMatrix(), view);
		}
	}
    
	 public float getAlpha() {
		return alpha;
	}
	 public float getPivotX() {
		return pivotX;
	 }
  
    public float getPivotY()
    {
        return pivotY;
    }
    
     public float getRotationX() {
		return rotationX;
	}
	public float getRotationY() {
		return rotationY;
	}
	public float getRotationZ() {
		return rotationZ;
	}
	public float getScaleX() {
		return scaleX;
	}
	public float getScaleY() {
		return scaleY;
	}
	public int getScrollX() {
		View view = viewRef.get();
		return view == null ? 0 : view.getScrollX();
	}
	public int getScrollY() {
		View view = viewRef.get();
		return view == null ? 0 : view.getScrollY();
	}
	public float getTranslationX() {
		return translationX;
	}
	public float getTranslationY() {
		return translationY;
	}
    
    /**
     * For example, left 100 with translationX 20 gives 120.
     */
    public float getX() 
	{
        View view = viewRef.get();
        if (view == null)
            return 0.0F;
        return view.getLeft() + translationX;
    }
	
     public float getY() {
		View view = viewRef.get();
		if (view == null)
			return 0.0F;
		return view.getTop() + translationY;
	 }
    
   /**
    * Repaints both the new bounds and the bounds saved before the change, so no trace is left at
    * the old spot. For example, moving from 0–50 to 30–80 invalidates 0–80. floor and ceil widen
    * fractional edges outward.
    */
   public final void invalidateParent() {
		View view = viewRef.get();
		if (view != null && view.getParent() != null) {
			RectF rectF = bounds;
			computeBounds(rectF, view);
			rectF.union(tempBounds);
			View parent = (View) view.getParent();
			parent.invalidate((int) Math.floor(rectF.left),
					(int) Math.floor(rectF.top), (int) Math.ceil(rectF.right),
					(int) Math.ceil(rectF.bottom));
		}
	}
    
    /**
     * Maps the view's own rectangle through the transform, then shifts it into parent coordinates.
     * Negative scales can flip the edges, so they are swapped back into order. This call
     * overwrites the shared matrix field.
     */
    public final void computeBounds(RectF rectf, View view) 
	{
        rectf.set(0.0F, 0.0F, view.getWidth(), view.getHeight());
        matrix.reset();
        applyMatrix(matrix, view);
        matrix.mapRect(rectf);
        rectf.offset(view.getLeft(), view.getTop());
        if (rectf.right < rectf.left)
        {
            float oldRight = rectf.right;
            rectf.right = rectf.left;
            rectf.left = oldRight;
        }
        if (rectf.bottom < rectf.top)
        {
            float oldTop = rectf.top;
            rectf.top = rectf.bottom;
            rectf.bottom = oldTop;
        }
    }

	 /**
	  * Applies rotation about the pivot first, then scale, then translation. If every rotation is
	  * zero, the matrix is only post-multiplied, so it must arrive as identity; computeBounds
	  * resets it first.
	  */
	 public final void applyMatrix(Matrix matrix, View view) 
	 {
		float w = view.getWidth();
		float h = view.getHeight();
		float px = pivotSet ? pivotX : w / 2.0F;
		float py = pivotSet ? pivotY : h / 2.0F;
		float rx = rotationX;
		float ry = rotationY;
		float rz = rotationZ;
		if (rx != 0.0F || ry != 0.0F || rz != 0.0F) {
			Camera camera = this.camera;
			camera.save();
			camera.rotateX(rx);
			camera.rotateY(ry);
			camera.rotateZ(-rz);
			camera.getMatrix(matrix);
			camera.restore();
			// Moving the pivot to the origin before rotating and back afterwards makes the
			// rotation turn about the pivot.
			matrix.preTranslate(-px, -py);
			matrix.postTranslate(px, py);
		}
		float sx = scaleX;
		float sy = scaleY;
		if (sx != 1.0F || sy != 1.0F) {
			// Worked example: with width 100, default pivot 50 and sx 2, scaling sends x 50 to
			// 100. The shift of −(50/100)·(200−100) = −50 returns it to 50.
			matrix.postScale(sx, sy);
			// keep the pivot point in place after scaling
			matrix.postTranslate(-(px / w) * (sx * w - w),
					-(py / h) * (sy * h - h));
		}
		matrix.postTranslate(translationX, translationY);
	}

     
     /**
      * Alpha does not change the view's bounds, so only the view itself is invalidated.
      */
     public void setAlpha(float alpha) 
	 {
		if (this.alpha != alpha) {
			this.alpha = alpha;
			View view = viewRef.get();
			if (view != null)
				view.invalidate();
		}
	 }

    /**
     * The first call always goes through, because pivotSet starts false. After that, neither axis
     * defaults to half the size any more. Setting only pivotX leaves pivotY at its stored value of
     * 0 instead of the centre.
     */
    public void setPivotX(float value)
    {
        if (!pivotSet || pivotX != value)
        {
            saveBounds();
            pivotSet = true;
            pivotX = value;
            invalidateParent();
        }
    }

    public void setPivotY(float value)
    {
        if(!pivotSet || pivotY != value)
        {
            saveBounds();
            pivotSet = true;
            pivotY = value;
            invalidateParent();
        }
    }

    /**
     * An unchanged value returns early, with no bounds work and no redraw.
     */
    public void setRotationX(float value)
    {
        if(rotationX != value)
        {
            saveBounds();
            rotationX = value;
            invalidateParent();
        }
    }

    public void setRotationY(float value)
    {
        if(rotationY != value)
        {
            saveBounds();
            rotationY = value;
            invalidateParent();
        }
    }

    public void setRotationZ(float value)
    {
        if(rotationZ != value)
        {
            saveBounds();
            rotationZ = value;
            invalidateParent();
        }
    }

    public void setScaleX(float value)
    {
        if(scaleX != value)
        {
            saveBounds();
            scaleX = value;
            invalidateParent();
        }
    }

    public void setScaleY(float value)
    {
        if(scaleY != value)
        {
            saveBounds();
            scaleY = value;
            invalidateParent();
        }
    }

	public void setTranslationX(float translationX) {
		if (this.translationX != translationX) {
			saveBounds();
			this.translationX = translationX;
			invalidateParent();
		}
	}

	public void setTranslationY(float translationY) {
		if (this.translationY != translationY) {
			saveBounds();
			this.translationY = translationY;
			invalidateParent();
		}
	}

	/**
	 * Converts an absolute position into a translation. For example, left 100 with x 150 gives
	 * translationX 50.
	 */
	public void setX(float x) {
		View view = viewRef.get();
		if (view != null)
			setTranslationX(x - view.getLeft());
	}

	public void setY(float y) {
		View view = viewRef.get();
		if (view != null)
			setTranslationY(y - view.getTop());
	}
	/**
	 * Must run before a field changes: tempBounds keeps the old rectangle that invalidateParent
	 * unions with the new one.
	 */
	public final void saveBounds() {
		View view = viewRef.get();
		if (view != null) {
			RectF rectF = tempBounds;
			computeBounds(rectF, view);
		}
	}

}
