/*
 * Stand-in for the phone's SMS stack and for the game's SMS server, neither of which can be had
 * here. MicroEmulator opens every sms:// URL through a class of this name; this one, ahead of
 * microemu-jsr-120's empty one on the class path, is used instead.
 *
 * A client connection (sms://NUMBER) sends: it records and prints each message. The server behind
 * the short codes bills those messages, so it answers unpaid: it never replies on its own.
 * A server connection (sms://:PORT) keeps the game's listener; a message delivered to that port,
 * only by a test's own call to deliver, is queued, the listener told, and receive hands it out.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {

	/** Every text message sent, oldest first. */
	public static final Vector sent = new Vector();
	private static final Hashtable servers = new Hashtable();

	private String address;
	private String port;
	private MessageListener listener;
	private final Vector inbox = new Vector();

	public javax.microedition.io.Connection open(String name) throws IOException {
		if (!name.startsWith("sms://")) {
			throw new IllegalArgumentException(name);
		}
		if (name.startsWith("sms://:")) {
			port = name.substring(7);
			servers.put(port, this);
		} else {
			address = name;
		}
		return this;
	}

	public Message newMessage(String type) {
		return newMessage(type, address);
	}

	public Message newMessage(String type, String address) {
		// Only text messages here; a JSR 120 connection also makes binary ones.
		if (!TEXT_MESSAGE.equals(type)) {
			throw new IllegalArgumentException(type);
		}
		return new Text(address, null);
	}

	/**
	 * Always one segment here; JSR 120 counts the segments the payload needs.
	 */
	public int numberOfSegments(Message message) {
		return 1;
	}

	public Message receive() throws IOException {
		synchronized (inbox) {
			while (inbox.isEmpty()) {
				try {
					inbox.wait();
				} catch (InterruptedException e) {
					throw new IOException("interrupted");
				}
			}
			Message message = (Message) inbox.firstElement();
			inbox.removeElementAt(0);
			return message;
		}
	}

	public void send(Message message) throws IOException {
		if (message.getAddress() == null) {
			throw new IOException("no address");
		}
		sent.addElement(message);
		System.out.println("SMS to " + message.getAddress().substring(6) + ": "
				+ ((TextMessage) message).getPayloadText());
	}

	public void setMessageListener(MessageListener listener) {
		this.listener = listener;
	}

	public void close() {
		if (port != null) {
			servers.remove(port);
		}
	}

	/** Delivers a text message from the number to the port, as the game's SMS server would. */
	public static void deliver(String port, String from, String text) {
		Connection server = (Connection) servers.get(port);
		synchronized (server.inbox) {
			server.inbox.addElement(new Text("sms://" + from, text));
			server.inbox.notifyAll();
		}
		if (server.listener != null) {
			server.listener.notifyIncomingMessage(server);
		}
	}

	static final class Text implements TextMessage {
		private String address;
		private String text;
		private final Date timestamp = new Date();

		Text(String address, String text) {
			this.address = address;
			this.text = text;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public Date getTimestamp() {
			return timestamp;
		}

		public String getPayloadText() {
			return text;
		}

		public void setPayloadText(String text) {
			this.text = text;
		}
	}
}
