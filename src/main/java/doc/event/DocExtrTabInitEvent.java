/*
 * Carries one mutable tab position as an event payload; the no-argument constructor leaves
 * position at 0.
 */
package doc.event;

public class DocExtrTabInitEvent {
	private int position;
	public DocExtrTabInitEvent() {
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
		return "DocExtrTabInitEvent [position=" + position + "]";
	}
	public DocExtrTabInitEvent(int position) {
		super();
		this.position = position;
	}
	
	
}
