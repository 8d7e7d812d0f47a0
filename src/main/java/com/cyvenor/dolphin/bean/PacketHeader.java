package com.cyvenor.dolphin.bean;

import java.nio.ByteBuffer;

/**
 * The 33-byte frame header of the long connection (big-endian): version, command, flags,
 * reserved (1 marks a gzip body), channel, sequence number, body length, checksum, timestamp (the
 * message code), session id and a 12-byte token field. The message it carries is kept as its body.
 */
public class PacketHeader {
    public static final int LENGTH = 33;
    public static final int TOKEN_LENGTH = 12;

    private byte version;
    private byte command;
    private byte flags;
    private byte reserved;
    private byte channel;
    private short sequenceNo;
    private int bodyLength;
    private short checksum;
    private int timestamp;
    private int sessionId;
    private byte[] token = new byte[TOKEN_LENGTH];
    private PbBean body;

    /** Reads one header from the buffer, which must hold at least LENGTH bytes. */
    public static PacketHeader parse(ByteBuffer buffer) {
        PacketHeader header = new PacketHeader();
        header.version = buffer.get();
        header.command = buffer.get();
        header.flags = buffer.get();
        header.reserved = buffer.get();
        header.channel = buffer.get();
        header.sequenceNo = buffer.getShort();
        header.bodyLength = buffer.getInt();
        header.checksum = buffer.getShort();
        header.timestamp = buffer.getInt();
        header.sessionId = buffer.getInt();
        buffer.get(header.token);
        return header;
    }

    public byte getVersion() {
        return version;
    }

    public void setVersion(byte version) {
        this.version = version;
    }

    public byte getCommand() {
        return command;
    }

    public void setCommand(byte command) {
        this.command = command;
    }

    public byte getFlags() {
        return flags;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public byte getReserved() {
        return reserved;
    }

    public void setReserved(byte reserved) {
        this.reserved = reserved;
    }

    public byte getChannel() {
        return channel;
    }

    public void setChannel(byte channel) {
        this.channel = channel;
    }

    public short getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(short sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public int getBodyLength() {
        return bodyLength;
    }

    public short getChecksum() {
        return checksum;
    }

    public void setChecksum(short checksum) {
        this.checksum = checksum;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public byte[] getToken() {
        return token;
    }

    /** The key-exchange answer travels as the frame's body. */
    public void setToken(PbBean payload) {
        this.body = payload;
    }

    public PbBean getBody() {
        return body;
    }

    public void setBody(PbBean body) {
        this.body = body;
    }
}
