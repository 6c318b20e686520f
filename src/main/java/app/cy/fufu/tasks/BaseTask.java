package app.cy.fufu.tasks;

import android.content.Context;
import android.os.Bundle;

import app.dravonia.utils.AppLogger;

public class BaseTask implements Runnable{

	protected boolean running=false;
	protected Bundle args;
	protected Context context;
	public BaseTask task;
	public BaseTask(Context ctx,Bundle args) {
		this.context=ctx;
		this.args=args;
	}
	
	protected void markStarted() {
		running = true;
	}

	protected void markFinished(boolean fail, Exception e) {
		running = false;
	}
	
	public void doWork() {
		
	}
	
	public boolean isRunning() {
		return running;
	}


	@Override
	public void run() {
		Exception err = null;
		boolean fail = false;

		try {
			markStarted();
			
			doWork();

		} catch (Exception e) {
			e.printStackTrace();
			fail = true;
			err = e;
		}

		markFinished(fail, err);
	}
	/**
	 * 设置是否进行循环
	 * @param loop
	 */
	public void setRunning(boolean loop) {
		running=loop;
	}
	/**
	 * 开始进行
	 */
	public void start() {
		AppLogger.logInfo("Contenttask", "start in");
		if (!isRunning()) {
			new Thread(this).start();
		}
	}
	/**
	 * 结束循环
	 */
	public void stop() {
		setRunning(false);
	}
}
