/*
 * Thread that blocks on waitFor and stores the exit code. exitValue stays null until the process
 * ends, or if the wait is interrupted.
 */
package com.cy.fontmanager.util;

class ProcessWaiter extends Thread {
	Integer exitValue;
	private final Process process;

	ProcessWaiter(Process process) {
		this.process = process;
	}

	@Override
	public void run() {
		try {
			exitValue = process.waitFor();
		} catch (InterruptedException ignore) {
		}
	}
}
