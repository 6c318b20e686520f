/*
 * Snaps a scroll value to ticks spaced step apart. locate picks the target tick, the direction and
 * the distance to it. Repeated stepScroll calls then move position toward that distance, at most
 * speed units per call.
 */
package app.cy.fufu.view;

public class TickPosition {
	public int tickIndex;
	public float offset;
	public float position;
	public int direction;
	public float speed = 5;

	/**
	 * Example: origin 25, step 10, fuzzy 3 gives tickIndex 2, direction 1, offset 5; fuzzy 6 gives
	 * tickIndex 3, direction 0, offset 5.
	 */
	public static TickPosition locate(float origin, int step, float fuzzy){
		TickPosition tp = new TickPosition();
		int pos = 0;
		while(!(pos * step > origin))
			pos += 1;
		if(pos * step > origin + fuzzy){
			pos = pos -1;
			tp.direction = 1;
			tp.offset = origin - pos * step;
			tp.tickIndex = pos;
		}else{
			tp.direction = 0;
			tp.offset = pos * step - origin;
			tp.tickIndex = pos;
		}
		return tp;
	}

	/**
	 * The last step is clamped to land exactly on the target. Example: offset 12, speed 5 returns
	 * 5, 5, 2, then 0 on every later call.
	 */
	public float stepScroll(){
		float step = 0;
		float originSpeed = speed;
		if(direction == 1){
			if(!(position <= -offset)){
				step = -speed;
				if(position + step <= -offset){
					step = -offset - position;
					position = -offset;
				}else{
					position += step;
				}
			}
		}else if(!(position >= offset)){
			step = speed;
			if(position + step > offset){
				step = offset - position;
				position = offset;
			}else{
				position += step;
			}
		}
		return step;
	}
}
