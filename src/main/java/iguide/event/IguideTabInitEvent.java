/*
 * Event object holding one tab position, set through the constructor or the setter; the default
 * constructor leaves it 0.
 */
package iguide.event;

public class IguideTabInitEvent {
	private int position;

	public IguideTabInitEvent() {
		super();
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public String toString() {
		return "IguideTabInitEvent [position=" + position + "]";
	}

	public IguideTabInitEvent(int position) {
		super();
		this.position = position;
	}
	
	
}
