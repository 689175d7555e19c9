package com.ralrarix.juduoduo.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 跨进程调用的接口，内部Stub抽象类是Binder的子类，同时实现了该接口的方法
 */
public interface IMyAidlInterface extends IInterface {
    void sendPayload(int in1, long in2, boolean in3, float in4, double in5, String in6) throws RemoteException;


    abstract class MyAidlInterfaceStub extends Binder implements IMyAidlInterface {
        private static final String DESCRIPTOR = "com.ralrarix.juduoduo.service.IMyAidlInterface";
        static final int TRANSACTION_sendPayload = (FIRST_CALL_TRANSACTION + 0);

        public MyAidlInterfaceStub() {
            this.attachInterface(this, DESCRIPTOR);  //将binder本身与描述符绑定
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                case INTERFACE_TRANSACTION: //会通过Binder跨进程来获取描述符
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_sendPayload:
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    long _arg1 = data.readLong();
                    boolean _arg2 = (data.readInt() != 0);
                    float _arg3 = data.readFloat();
                    double _arg4 = data.readDouble();
                    java.lang.String _arg5 = data.readString();
                    this.sendPayload(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
