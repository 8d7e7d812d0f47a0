/*
 * Builds the binary frames sent over the socket: a header filled from the SDK model plus an
 * optional gzipped JSON body. The three builders differ only in command, the value stored in the
 * timestamp field, and whether data goes in the body or the token. All of them read
 * DolphinManager's model, so it must be set before any packet is built.
 */
package com.cyvenor.dolphin.manager;

import com.google.gson.Gson;
import com.cyvenor.dolphin.bean.PacketHeader;
import com.cyvenor.dolphin.bean.PbBean;

import dolphin.util.DolphinPayloadUtil;
import dolphin.util.ObjectUtil;

import java.nio.ByteBuffer;

public class DolphinPacketCodec {

    /**
     * Not used by encodePacket, which keeps the gzipped body in a local variable for each packet.
     */
    public static byte[] payloadBytes;

    /**
     * sequenceNo and checksum carry aid and serverId truncated to 16 bits, and the timestamp field
     * carries the what argument.
     */
    public static PacketHeader buildHeader(int command, int what, int dolphinId){
        PacketHeader header = new PacketHeader();
        header.setVersion((byte) 0x2);
        header.setCommand((byte) command);
        header.setFlags((byte) 0x0);
        header.setReserved((byte) 0x1);
        header.setChannel((byte) 0x0);
        header.setSequenceNo((short) DolphinManager.getInstance().getMgDolphinSdkModel().getAid());
        header.setTimestamp(what);
        header.setSessionId(dolphinId);
        header.setChecksum((short) DolphinManager.getInstance().getMgDolphinSdkModel().getServerId());
        return header;
    }

    public static ByteBuffer buildHeartbeatPacket(int dolphinId){
        PacketHeader header = buildHeader(0x0,0,dolphinId);
        return encodePacket(header);
    }

    public static ByteBuffer buildMonitorPacket(int dolphinId){
        PacketHeader header = buildHeader(0x1,1001,dolphinId);
        PbBean pb = new PbBean();
        pb.setDid(DolphinManager.getInstance().getMgDolphinSdkModel().getDid());
        header.setBody(pb);
        return encodePacket(header);
    }

    public static ByteBuffer buildPbPacket(PbBean bodyPb, int dolphinId){
        PacketHeader header = buildHeader(0x1,1002,dolphinId);
        header.setToken(DolphinPayloadUtil.buildPayload(bodyPb));
        return encodePacket(header);
    }

    /**
     * Layout, big-endian by ByteBuffer default: five single bytes, a short, the int payload
     * length, a short and two ints (21 bytes), then the token, so the 33-byte allocation fits
     * exactly a 12-byte token. The length field counts gzipped bytes. A body of 10 MiB (10,485,760
     * bytes) or more yields an empty buffer instead.
     */
    public static ByteBuffer encodePacket(PacketHeader header){
        byte[] payloadBytes = null;
        if (ObjectUtil.isNotEmpty(header.getBody())) {
            payloadBytes = new Gson().toJson(header.getBody()).getBytes();
            payloadBytes = DolphinPayloadUtil.gzipCompress(payloadBytes);
        }
        int payloadLen = payloadBytes != null ? payloadBytes.length : 0;
        if (payloadLen < 10 * 1024 * 1024){
            // 固定33字节包头 + 载荷
            ByteBuffer buffer = ByteBuffer.allocate(33 + payloadLen);
            buffer.put(header.getVersion());
            buffer.put(header.getCommand());
            buffer.put(header.getFlags());
            buffer.put(header.getReserved());
            buffer.put(header.getChannel());
            buffer.putShort(header.getSequenceNo());
            buffer.putInt(payloadLen);
            buffer.putShort(header.getChecksum());
            buffer.putInt(header.getTimestamp());
            buffer.putInt(header.getSessionId());
            buffer.put(header.getToken());
            if (payloadBytes != null) {
                buffer.put(payloadBytes);
            }
            // Flipping sets the limit to the written size and the position to 0, so the caller
            // reads the frame from its start.
            buffer.flip();
            payloadBytes = null;
            return buffer;
        } else {
            return ByteBuffer.allocate(0);
        }
    }
}
