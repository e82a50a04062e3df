/*
 * Physics layout. Each child view becomes a JBox2D body inside four static walls that surround the
 * view. Every draw advances the world by one 1/60 s step, moves each child to its body's position
 * and angle, and asks for another draw, so the simulation keeps running. Sizes convert at 50
 * pixels per meter. A size change rebuilds the world and walls, children get bodies on the next
 * layout pass, and shake() pushes every body with a random impulse.
 */
package com.wellevik.android.box2d;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.wellevik.android.R;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 用JBox2D模拟小球下落与碰撞：每个子View是一个刚体（tag wd_view_circle_tag 为true时是圆形，否则为矩形），
 * 四周是墙，shake() 给所有小球一个随机冲量
 */
public class JBoxCollisionView extends FrameLayout {
    // 像素 / 米
    private static final float RATIO = 50f;
    /**
     * One fixed step per frame ties simulation time to frames, so a slower frame rate slows the
     * motion instead of skipping ahead.
     */
    private static final float STEP = 1f / 60f;

    private World world;
    /**
     * Maps each child to its body; a child that already has an entry never gets a second body.
     */
    private Map<View, Body> bodies = new HashMap<>();
    private Random random = new Random();

    public JBoxCollisionView(Context context) {
        this(context, null);
    }

    public JBoxCollisionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Gravity is 10 m/s² toward positive y, which is down on screen.
        world = new World(new Vec2(0, 10f));
        createWalls(w, h);
        // The old bodies belonged to the discarded world, so the map is emptied, and onLayout,
        // which runs after this in the same layout pass, makes new bodies at the children's
        // laid-out positions.
        bodies.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Before the first size change there is no world to add bodies to.
        if (world == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Bodies are created once per child, so a later layout does not reset positions the
            // simulation has moved.
            if (!bodies.containsKey(child)) {
                bodies.put(child, createBody(child));
            }
        }
    }

    private void createWalls(int w, int h) {
        float width = toMeter(w);
        float height = toMeter(h);
        // Walls are 10 px (0.2 m) thick.
        float thick = toMeter(10);
        // Each wall is centred one thickness outside an edge, with a half-size equal to the
        // thickness, so its inner face lies exactly on the edge; the top wall spans y from -0.4 m
        // to 0 m.
        createWall(width / 2, -thick, width / 2, thick);
        createWall(width / 2, height + thick, width / 2, thick);
        createWall(-thick, height / 2, thick, height / 2);
        createWall(width + thick, height / 2, thick, height / 2);
    }

    private void createWall(float x, float y, float halfWidth, float halfHeight) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.STATIC;
        bodyDef.position.set(x, y);
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(halfWidth, halfHeight);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.friction = 0.3f;
        world.createBody(bodyDef).createFixture(fixtureDef);
    }

    private Body createBody(View child) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.DYNAMIC;
        // A body starts at its child's laid-out centre in meters; a 100 px child at left 200 is
        // centred at 250 px, which is 5 m.
        bodyDef.position.set(toMeter(child.getLeft() + child.getWidth() / 2f), toMeter(child.getTop() + child.getHeight() / 2f));
        Shape shape;
        if (Boolean.TRUE.equals(child.getTag(R.id.wd_view_circle_tag))) {
            CircleShape circle = new CircleShape();
            // The radius comes from the width alone, so a circle-tagged child that is not square
            // gets a circle matching its width.
            circle.m_radius = toMeter(child.getWidth() / 2f);
            shape = circle;
        } else {
            PolygonShape box = new PolygonShape();
            box.setAsBox(toMeter(child.getWidth() / 2f), toMeter(child.getHeight() / 2f));
            shape = box;
        }
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        // With density 1, mass equals area in square meters: a 100 px box is 2 m wide, so it
        // weighs 4 kg.
        fixtureDef.density = 1f;
        fixtureDef.friction = 0.3f;
        // Restitution 0.5 keeps half of the impact speed on each bounce.
        fixtureDef.restitution = 0.5f;
        Body body = world.createBody(bodyDef);
        body.createFixture(fixtureDef);
        return body;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (world == null) {
            return;
        }
        // Three velocity and three position solver iterations per step.
        world.step(STEP, 3, 3);
        for (Map.Entry<View, Body> entry : bodies.entrySet()) {
            View child = entry.getKey();
            Body body = entry.getValue();
            // The body position is the centre, so half the size is subtracted to get the view's
            // top-left corner; setX and setY move the child without a new layout.
            child.setX(toPixel(body.getPosition().x) - child.getWidth() / 2f);
            child.setY(toPixel(body.getPosition().y) - child.getHeight() / 2f);
            // JBox2D angles are in radians, and View rotation takes degrees.
            child.setRotation((float) Math.toDegrees(body.getAngle()));
        }
        // Asking for the next frame here keeps the world stepping for as long as the view keeps
        // drawing.
        invalidate();
    }

    /**
     * 随机向上弹起所有小球
     */
    public void shake() {
        for (Body body : bodies.values()) {
            // 冲量按质量换算成速度变化：水平 ±5m/s，向上 5~15m/s
            float mass = body.getMass();
            // A 4 kg body with random draws 0.75 and 0.5 gets an impulse of (10, -40), which means
            // 2.5 m/s to the right and 10 m/s up.
            Vec2 impulse = new Vec2((random.nextFloat() - 0.5f) * 10f * mass, -(5f + random.nextFloat() * 10f) * mass);
            // Applied at the body's centre, so the push adds no spin.
            body.applyLinearImpulse(impulse, body.getPosition());
        }
    }

    private static float toMeter(float pixel) {
        return pixel / RATIO;
    }

    private static float toPixel(float meter) {
        return meter * RATIO;
    }
}
