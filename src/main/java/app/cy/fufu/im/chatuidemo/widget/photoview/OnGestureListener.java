package app.cy.fufu.im.chatuidemo.widget.photoview;

/**
 * 在其继承类中 处理手势监听事件
 */
public interface OnGestureListener {

    /**
     * 拖拽时 产生的拖动量
     */
	void onDrag(float dx, float dy);

    /**
     * 缩放时 回调
     */
	void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * 当 拖拽速度 达到 minFlingVelocity 触发
     */
	void onFling(float startX, float startY, float velocityX, float velocityY);
}
