// Stand-in for Leonids (com.plattysoft.leonids): ParticleSystem, written from the project's callers.
package com.plattysoft.leonids;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Draws copies of one drawable that fly out of a point over the activity's content. Each lives
 * timeToLive ms, moving at a random speed (dp per ms) in a random direction (degrees, 0 = right,
 * 90 = down), pulled by the acceleration, turning at the rotation speed (degrees per second),
 * and fading out over its last fadeOut ms. emit() keeps making particles until cancel().
 */
public class ParticleSystem {

    private static final long FRAME_MS = 16;

    private final ViewGroup parentView;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final float dpToPx;
    private final Random random = new Random();

    private float speedMin;
    private float speedMax;
    private int minAngle;
    private int maxAngle;
    private float rotationSpeed;
    private float acceleration;
    private int accelerationAngle;
    private float scaleMin = 1f;
    private float scaleMax = 1f;
    private long fadeOut;

    private final List<Particle> particles = new ArrayList<>();
    private ParticleField field;
    private float emitterX;
    private float emitterY;
    private int particlesPerSecond;
    private long elapsed;
    private float toEmit;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
        this.parentView = (ViewGroup) activity.findViewById(android.R.id.content);
        this.maxParticles = maxParticles;
        this.drawable = activity.getResources().getDrawable(drawableRedId);
        this.timeToLive = timeToLive;
        this.dpToPx = activity.getResources().getDisplayMetrics().density;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.scaleMin = minScale;
        this.scaleMax = maxScale;
        return this;
    }

    public ParticleSystem setFadeOut(long milliseconds) {
        this.fadeOut = milliseconds;
        return this;
    }

    /** Emits from (x, y) on the screen, particlesPerSecond a second, until cancel(). */
    public void emit(int emitterX, int emitterY, int particlesPerSecond) {
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        this.emitterX = emitterX - location[0];
        this.emitterY = emitterY - location[1];
        this.particlesPerSecond = particlesPerSecond;
        if (field == null) {
            field = new ParticleField(parentView.getContext());
            parentView.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            field.postDelayed(field, FRAME_MS);
        }
    }

    /** Stops emitting and removes every particle. */
    public void cancel() {
        if (field != null) {
            field.removeCallbacks(field);
            parentView.removeView(field);
            field = null;
        }
        particles.clear();
    }

    private void step(long dt) {
        elapsed += dt;
        toEmit += particlesPerSecond * dt / 1000f;
        while (toEmit >= 1f) {
            toEmit -= 1f;
            if (particles.size() < maxParticles) {
                particles.add(newParticle());
            }
        }
        for (Iterator<Particle> it = particles.iterator(); it.hasNext(); ) {
            Particle particle = it.next();
            if (elapsed - particle.born > timeToLive) {
                it.remove();
            }
        }
    }

    private Particle newParticle() {
        Particle particle = new Particle();
        particle.born = elapsed;
        float speed = (speedMin + random.nextFloat() * (speedMax - speedMin)) * dpToPx;
        double angle = Math.toRadians(minAngle + (maxAngle > minAngle ? random.nextInt(maxAngle - minAngle) : 0));
        particle.vx = (float) (speed * Math.cos(angle));
        particle.vy = (float) (speed * Math.sin(angle));
        particle.scale = scaleMin + random.nextFloat() * (scaleMax - scaleMin);
        return particle;
    }

    private static class Particle {
        long born;
        float vx;
        float vy;
        float scale;
    }

    private class ParticleField extends View implements Runnable {

        ParticleField(Context context) {
            super(context);
        }

        @Override
        public void run() {
            step(FRAME_MS);
            invalidate();
            postDelayed(this, FRAME_MS);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            double accAngle = Math.toRadians(accelerationAngle);
            float ax = (float) (acceleration * dpToPx * Math.cos(accAngle));
            float ay = (float) (acceleration * dpToPx * Math.sin(accAngle));
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            for (Particle particle : particles) {
                long t = elapsed - particle.born;
                float x = emitterX + particle.vx * t + ax * t * t / 2;
                float y = emitterY + particle.vy * t + ay * t * t / 2;
                long left = timeToLive - t;
                int alpha = fadeOut > 0 && left < fadeOut ? (int) (255 * left / fadeOut) : 255;
                canvas.save();
                canvas.translate(x, y);
                canvas.rotate(rotationSpeed * t / 1000f);
                canvas.scale(particle.scale, particle.scale);
                drawable.setBounds(-width / 2, -height / 2, width / 2, height / 2);
                drawable.setAlpha(alpha);
                drawable.draw(canvas);
                canvas.restore();
            }
        }
    }
}
