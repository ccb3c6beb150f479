package app.particle.anim;

import android.animation.ValueAnimator;

import me.wangyuwei.particleview.ParticleView;

public class ParticleGridListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Field view.
     */
    public final ParticleView view;

    /**
     * Field row.
     */
    public final int row;

    /**
     * Field column.
     */
    public final int column;

    /**
     * Creates a new instance.
     *
     * @param view   view
     * @param row    row
     * @param column column
     */
    public ParticleGridListener(final ParticleView view, final int row, final int column) {
        this.view = view;
        this.row = row;
        this.column = column;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // Stores this cell's latest point in the grid it shares with the other cells.
        Point3[][] points = view.i;
        points[row][column] = (Point3) valueAnimator.getAnimatedValue();
        // Only cell (9, 9) redraws, giving one invalidate per frame for all cells. The grid must
        // reach that cell, and that cell's animator must run.
        if (row == 9 && column == 9) {
            view.invalidate();
        }
    }
}
