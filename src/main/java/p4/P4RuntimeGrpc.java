/*
 * Client and server plumbing for a gRPC service named p4.P4Runtime with five RPCs: Write,
 * SetForwardingPipelineConfig and GetForwardingPipelineConfig are unary, Read streams responses
 * from the server, and StreamChannel streams in both directions. Each RPC is described once as a
 * static MethodDescriptor, and every other part refers to those descriptors. Clients wrap a
 * Channel in one of three stub styles, and each stub method opens a fresh call on that channel
 * with the stub's CallOptions. Servers subclass P4RuntimeImplBase and override the RPCs they
 * support. bindService wraps each RPC in a MethodHandlers tagged with a METHODID constant, and
 * incoming calls are routed through that handler's switch back to the overridden method. The
 * ServiceDescriptor is built lazily on first use and shared by all callers.
 */
package p4;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncBidiStreamingCall;
import static io.grpc.stub.ClientCalls.asyncServerStreamingCall;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingServerStreamingCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncBidiStreamingCall;
import static io.grpc.stub.ServerCalls.asyncServerStreamingCall;
import static io.grpc.stub.ServerCalls.asyncUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * Static-only holder: the private constructor blocks instances, and all entry points are the
 * static factories, descriptors and nested classes.
 */
public final class P4RuntimeGrpc {

  private P4RuntimeGrpc() {}

  /**
   * Fully qualified service name; generateFullMethodName joins it to each RPC name with a slash,
   * e.g. "p4.P4Runtime/Write", which is the path that goes on the wire.
   */
  public static final String SERVICE_NAME = "p4.P4Runtime";

  // Static method descriptors that strictly reflect the proto.
  public static final io.grpc.MethodDescriptor<P4RuntimeOuterClass.WriteRequest,
      P4RuntimeOuterClass.WriteResponse> METHOD_WRITE =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              SERVICE_NAME, "Write"),
          io.grpc.protobuf.ProtoUtils.marshaller(P4RuntimeOuterClass.WriteRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(P4RuntimeOuterClass.WriteResponse.getDefaultInstance()));
  /**
   * SERVER_STREAMING: one ReadRequest in, then zero or more ReadResponse messages out until the
   * server completes the call; each marshaller parses bytes using the default instance as its
   * prototype.
   */
  public static final io.grpc.MethodDescriptor<P4RuntimeOuterClass.ReadRequest,
      P4RuntimeOuterClass.ReadResponse> METHOD_READ =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING,
          generateFullMethodName(
              SERVICE_NAME, "Read"),
          io.grpc.protobuf.ProtoUtils.marshaller(P4RuntimeOuterClass.ReadRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(P4RuntimeOuterClass.ReadResponse.getDefaultInstance()));
  /**
   * Unary: exactly one request and one response; the call type declared here must agree with the
   * ServerCalls adapter chosen for it in bindService.
   */
  public static final io.grpc.MethodDescriptor<P4RuntimeOuterClass.SetForwardingPipelineConfigRequest,
      P4RuntimeOuterClass.SetForwardingPipelineConfigResponse> METHOD_SET_FORWARDING_PIPELINE_CONFIG =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              SERVICE_NAME, "SetForwardingPipelineConfig"),
          io.grpc.protobuf.ProtoUtils.marshaller(P4RuntimeOuterClass.SetForwardingPipelineConfigRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(P4RuntimeOuterClass.SetForwardingPipelineConfigResponse.getDefaultInstance()));
  public static final io.grpc.MethodDescriptor<P4RuntimeOuterClass.GetForwardingPipelineConfigRequest,
      P4RuntimeOuterClass.GetForwardingPipelineConfigResponse> METHOD_GET_FORWARDING_PIPELINE_CONFIG =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.UNARY,
          generateFullMethodName(
              SERVICE_NAME, "GetForwardingPipelineConfig"),
          io.grpc.protobuf.ProtoUtils.marshaller(P4RuntimeOuterClass.GetForwardingPipelineConfigRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(P4RuntimeOuterClass.GetForwardingPipelineConfigResponse.getDefaultInstance()));
  /**
   * BIDI_STREAMING: both sides send independent sequences of messages over one long-lived call, so
   * neither side waits for the other to finish.
   */
  public static final io.grpc.MethodDescriptor<P4RuntimeOuterClass.StreamMessageRequest,
      P4RuntimeOuterClass.StreamMessageResponse> METHOD_STREAM_CHANNEL =
      io.grpc.MethodDescriptor.create(
          io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING,
          generateFullMethodName(
              SERVICE_NAME, "StreamChannel"),
          io.grpc.protobuf.ProtoUtils.marshaller(P4RuntimeOuterClass.StreamMessageRequest.getDefaultInstance()),
          io.grpc.protobuf.ProtoUtils.marshaller(P4RuntimeOuterClass.StreamMessageResponse.getDefaultInstance()));

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static P4RuntimeStub newStub(io.grpc.Channel channel) {
    // The async stub covers all five RPCs; results are delivered to StreamObserver callbacks, not
    // returned.
    return new P4RuntimeStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static P4RuntimeBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The blocking stub ties up the calling thread per call; it has no StreamChannel method
    // because that RPC needs both directions open at once.
    return new P4RuntimeBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static P4RuntimeFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The future stub exposes only the three unary RPCs, each returning a ListenableFuture.
    return new P4RuntimeFutureStub(channel);
  }

  /**
   * Server base class: every RPC method here answers with an UNIMPLEMENTED status by default, so a
   * subclass overrides just the ones it serves and the rest fail cleanly on the client.
   */
  public static abstract class P4RuntimeImplBase implements io.grpc.BindableService {

    /**
     *
     * Update one or more P4 entities on the target.
     *
     */
    public void write(P4RuntimeOuterClass.WriteRequest request,
        io.grpc.stub.StreamObserver<P4RuntimeOuterClass.WriteResponse> responseObserver) {
      // Sends an UNIMPLEMENTED status to responseObserver, which ends the call without a response
      // message.
      asyncUnimplementedUnaryCall(METHOD_WRITE, responseObserver);
    }

    /**
     *
     * Read one or more P4 entities from the target.
     *
     */
    public void read(P4RuntimeOuterClass.ReadRequest request,
        io.grpc.stub.StreamObserver<P4RuntimeOuterClass.ReadResponse> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_READ, responseObserver);
    }

    /**
     *
     * Sets the P4 forwarding-pipeline config.
     *
     */
    public void setForwardingPipelineConfig(P4RuntimeOuterClass.SetForwardingPipelineConfigRequest request,
        io.grpc.stub.StreamObserver<P4RuntimeOuterClass.SetForwardingPipelineConfigResponse> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_SET_FORWARDING_PIPELINE_CONFIG, responseObserver);
    }

    /**
     *
     * Gets the current P4 forwarding-pipeline config.
     *
     */
    public void getForwardingPipelineConfig(P4RuntimeOuterClass.GetForwardingPipelineConfigRequest request,
        io.grpc.stub.StreamObserver<P4RuntimeOuterClass.GetForwardingPipelineConfigResponse> responseObserver) {
      asyncUnimplementedUnaryCall(METHOD_GET_FORWARDING_PIPELINE_CONFIG, responseObserver);
    }

    /**
     *
     * Represents the bidirectional stream between the controller and the switch.
     *
     */
    public io.grpc.stub.StreamObserver<P4RuntimeOuterClass.StreamMessageRequest> streamChannel(
        io.grpc.stub.StreamObserver<P4RuntimeOuterClass.StreamMessageResponse> responseObserver) {
      // Reports UNIMPLEMENTED to the client and returns an observer that ignores whatever request
      // messages still arrive.
      return asyncUnimplementedStreamingCall(METHOD_STREAM_CHANNEL, responseObserver);
    }

    /**
     * Final so subclasses cannot change the routing; each addMethod pairs a descriptor with the
     * ServerCalls adapter for its call type and a handler whose methodId selects the branch in
     * MethodHandlers.invoke.
     */
    @Override public final io.grpc.ServerServiceDefinition bindService() {
      // The definition is built against getServiceDescriptor(), whose method list must match the
      // methods added below, so adding an RPC means updating both this chain and the descriptor
      // builder.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            METHOD_WRITE,
            asyncUnaryCall(
              new MethodHandlers<
                P4RuntimeOuterClass.WriteRequest,
                P4RuntimeOuterClass.WriteResponse>(
                  this, METHODID_WRITE)))
          .addMethod(
            METHOD_READ,
            asyncServerStreamingCall(
              new MethodHandlers<
                P4RuntimeOuterClass.ReadRequest,
                P4RuntimeOuterClass.ReadResponse>(
                  this, METHODID_READ)))
          .addMethod(
            METHOD_SET_FORWARDING_PIPELINE_CONFIG,
            asyncUnaryCall(
              new MethodHandlers<
                P4RuntimeOuterClass.SetForwardingPipelineConfigRequest,
                P4RuntimeOuterClass.SetForwardingPipelineConfigResponse>(
                  this, METHODID_SET_FORWARDING_PIPELINE_CONFIG)))
          .addMethod(
            METHOD_GET_FORWARDING_PIPELINE_CONFIG,
            asyncUnaryCall(
              new MethodHandlers<
                P4RuntimeOuterClass.GetForwardingPipelineConfigRequest,
                P4RuntimeOuterClass.GetForwardingPipelineConfigResponse>(
                  this, METHODID_GET_FORWARDING_PIPELINE_CONFIG)))
          .addMethod(
            METHOD_STREAM_CHANNEL,
            asyncBidiStreamingCall(
              new MethodHandlers<
                P4RuntimeOuterClass.StreamMessageRequest,
                P4RuntimeOuterClass.StreamMessageResponse>(
                  this, METHODID_STREAM_CHANNEL)))
          .build();
    }
  }

  /**
   * Async stub; stubs are immutable, and the with-style option methods of AbstractStub call build
   * to make a copy carrying new CallOptions on the same channel.
   */
  public static final class P4RuntimeStub extends io.grpc.stub.AbstractStub<P4RuntimeStub> {
    private P4RuntimeStub(io.grpc.Channel channel) {
      super(channel);
    }

    private P4RuntimeStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Hook AbstractStub uses to create the copy with changed options; returning a different type
     * here would break those option methods.
     */
    @Override
    protected P4RuntimeStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new P4RuntimeStub(channel, callOptions);
    }

    /**
     *
     * Update one or more P4 entities on the target.
     *
     */
    public void write(P4RuntimeOuterClass.WriteRequest request,
        io.grpc.stub.StreamObserver<P4RuntimeOuterClass.WriteResponse> responseObserver) {
      // Starts the call, sends the single request and half-closes; the response arrives through
      // onNext followed by onCompleted, or a failure through onError.
      asyncUnaryCall(
          getChannel().newCall(METHOD_WRITE, getCallOptions()), request, responseObserver);
    }

    /**
     *
     * Read one or more P4 entities from the target.
     *
     */
    public void read(P4RuntimeOuterClass.ReadRequest request,
        io.grpc.stub.StreamObserver<P4RuntimeOuterClass.ReadResponse> responseObserver) {
      // Same single-request start as write, but onNext may fire any number of times, once per
      // ReadResponse, before onCompleted.
      asyncServerStreamingCall(
          getChannel().newCall(METHOD_READ, getCallOptions()), request, responseObserver);
    }

    /**
     *
     * Sets the P4 forwarding-pipeline config.
     *
     */
    public void setForwardingPipelineConfig(P4RuntimeOuterClass.SetForwardingPipelineConfigRequest request,
        io.grpc.stub.StreamObserver<P4RuntimeOuterClass.SetForwardingPipelineConfigResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_SET_FORWARDING_PIPELINE_CONFIG, getCallOptions()), request, responseObserver);
    }

    /**
     *
     * Gets the current P4 forwarding-pipeline config.
     *
     */
    public void getForwardingPipelineConfig(P4RuntimeOuterClass.GetForwardingPipelineConfigRequest request,
        io.grpc.stub.StreamObserver<P4RuntimeOuterClass.GetForwardingPipelineConfigResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(METHOD_GET_FORWARDING_PIPELINE_CONFIG, getCallOptions()), request, responseObserver);
    }

    /**
     *
     * Represents the bidirectional stream between the controller and the switch.
     *
     */
    public io.grpc.stub.StreamObserver<P4RuntimeOuterClass.StreamMessageRequest> streamChannel(
        io.grpc.stub.StreamObserver<P4RuntimeOuterClass.StreamMessageResponse> responseObserver) {
      // Returns the observer used to send requests; responses flow independently into
      // responseObserver, and the caller ends its side by calling onCompleted on the returned
      // observer.
      return asyncBidiStreamingCall(
          getChannel().newCall(METHOD_STREAM_CHANNEL, getCallOptions()), responseObserver);
    }
  }

  /**
   * Blocking stub: each method waits on the calling thread, and failures surface as thrown
   * StatusRuntimeException rather than through callbacks.
   */
  public static final class P4RuntimeBlockingStub extends io.grpc.stub.AbstractStub<P4RuntimeBlockingStub> {
    private P4RuntimeBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private P4RuntimeBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected P4RuntimeBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Same copy hook as the async stub, so option changes keep the blocking style.
      return new P4RuntimeBlockingStub(channel, callOptions);
    }

    /**
     *
     * Update one or more P4 entities on the target.
     *
     */
    public P4RuntimeOuterClass.WriteResponse write(P4RuntimeOuterClass.WriteRequest request) {
      // Blocks until the single WriteResponse arrives, or throws if the call ends with a non-OK
      // status.
      return blockingUnaryCall(
          getChannel(), METHOD_WRITE, getCallOptions(), request);
    }

    /**
     *
     * Read one or more P4 entities from the target.
     *
     */
    public java.util.Iterator<P4RuntimeOuterClass.ReadResponse> read(
        P4RuntimeOuterClass.ReadRequest request) {
      // Returns at once; hasNext and next block until the next ReadResponse or the end of the
      // stream, so responses are pulled lazily as the iterator advances.
      return blockingServerStreamingCall(
          getChannel(), METHOD_READ, getCallOptions(), request);
    }

    /**
     *
     * Sets the P4 forwarding-pipeline config.
     *
     */
    public P4RuntimeOuterClass.SetForwardingPipelineConfigResponse setForwardingPipelineConfig(P4RuntimeOuterClass.SetForwardingPipelineConfigRequest request) {
      return blockingUnaryCall(
          getChannel(), METHOD_SET_FORWARDING_PIPELINE_CONFIG, getCallOptions(), request);
    }

    /**
     *
     * Gets the current P4 forwarding-pipeline config.
     *
     */
    public P4RuntimeOuterClass.GetForwardingPipelineConfigResponse getForwardingPipelineConfig(P4RuntimeOuterClass.GetForwardingPipelineConfigRequest request) {
      return blockingUnaryCall(
          getChannel(), METHOD_GET_FORWARDING_PIPELINE_CONFIG, getCallOptions(), request);
    }
  }

  /**
   * Future stub: each call returns immediately with a ListenableFuture that completes with the
   * response or fails with the call's status.
   */
  public static final class P4RuntimeFutureStub extends io.grpc.stub.AbstractStub<P4RuntimeFutureStub> {
    private P4RuntimeFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private P4RuntimeFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected P4RuntimeFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new P4RuntimeFutureStub(channel, callOptions);
    }

    /**
     *
     * Update one or more P4 entities on the target.
     *
     */
    public com.google.common.util.concurrent.ListenableFuture<P4RuntimeOuterClass.WriteResponse> write(
        P4RuntimeOuterClass.WriteRequest request) {
      // futureUnaryCall sends the request and half-closes; cancelling the returned future also
      // cancels the underlying call.
      return futureUnaryCall(
          getChannel().newCall(METHOD_WRITE, getCallOptions()), request);
    }

    /**
     *
     * Sets the P4 forwarding-pipeline config.
     *
     */
    public com.google.common.util.concurrent.ListenableFuture<P4RuntimeOuterClass.SetForwardingPipelineConfigResponse> setForwardingPipelineConfig(
        P4RuntimeOuterClass.SetForwardingPipelineConfigRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_SET_FORWARDING_PIPELINE_CONFIG, getCallOptions()), request);
    }

    /**
     *
     * Gets the current P4 forwarding-pipeline config.
     *
     */
    public com.google.common.util.concurrent.ListenableFuture<P4RuntimeOuterClass.GetForwardingPipelineConfigResponse> getForwardingPipelineConfig(
        P4RuntimeOuterClass.GetForwardingPipelineConfigRequest request) {
      return futureUnaryCall(
          getChannel().newCall(METHOD_GET_FORWARDING_PIPELINE_CONFIG, getCallOptions()), request);
    }
  }

  /**
   * Handler ids used only to pick a branch in MethodHandlers; they need only be distinct and match
   * the ids passed in bindService.
   */
  private static final int METHODID_WRITE = 0;
  private static final int METHODID_READ = 1;
  private static final int METHODID_SET_FORWARDING_PIPELINE_CONFIG = 2;
  private static final int METHODID_GET_FORWARDING_PIPELINE_CONFIG = 3;
  private static final int METHODID_STREAM_CHANNEL = 4;

  /**
   * One instance per RPC, holding the service object and an id; it implements every ServerCalls
   * method interface so the same class fits whichever adapter bindService uses.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The user's service implementation that every dispatched call is forwarded to.
     */
    private final P4RuntimeImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(P4RuntimeImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Both unary and server-streaming RPCs enter here with one request; the unchecked casts hold
      // because bindService pairs each id with the descriptor whose marshallers produce exactly
      // those types.
      switch (methodId) {
        case METHODID_WRITE:
          serviceImpl.write((P4RuntimeOuterClass.WriteRequest) request,
              (io.grpc.stub.StreamObserver<P4RuntimeOuterClass.WriteResponse>) responseObserver);
          break;
        case METHODID_READ:
          serviceImpl.read((P4RuntimeOuterClass.ReadRequest) request,
              (io.grpc.stub.StreamObserver<P4RuntimeOuterClass.ReadResponse>) responseObserver);
          break;
        case METHODID_SET_FORWARDING_PIPELINE_CONFIG:
          serviceImpl.setForwardingPipelineConfig((P4RuntimeOuterClass.SetForwardingPipelineConfigRequest) request,
              (io.grpc.stub.StreamObserver<P4RuntimeOuterClass.SetForwardingPipelineConfigResponse>) responseObserver);
          break;
        case METHODID_GET_FORWARDING_PIPELINE_CONFIG:
          serviceImpl.getForwardingPipelineConfig((P4RuntimeOuterClass.GetForwardingPipelineConfigRequest) request,
              (io.grpc.stub.StreamObserver<P4RuntimeOuterClass.GetForwardingPipelineConfigResponse>) responseObserver);
          break;
        default:
          // Reached for an id with no single-request method, such as METHODID_STREAM_CHANNEL,
          // which goes through the other invoke overload.
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Streaming-request entry: the service returns the observer that will receive the client's
      // messages, and that observer is handed back to the gRPC runtime.
      switch (methodId) {
        case METHODID_STREAM_CHANNEL:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.streamChannel(
              (io.grpc.stub.StreamObserver<P4RuntimeOuterClass.StreamMessageResponse>) responseObserver);
        default:
          // Only StreamChannel streams requests in, so any other id here means a wiring mismatch
          // in bindService.
          throw new AssertionError();
      }
    }
  }

  /**
   * Supplies the protobuf file descriptor as the schema attached to the service descriptor, so
   * tools that inspect the service can find its message types.
   */
  private static final class P4RuntimeDescriptorSupplier implements io.grpc.protobuf.ProtoFileDescriptorSupplier {
    @Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return P4RuntimeOuterClass.getDescriptor();
    }
  }

  /**
   * Volatile so the double-checked locking below publishes a fully built descriptor to threads
   * that skip the lock.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Read the volatile field once into a local so the fast path after initialization costs a
    // single volatile read.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (P4RuntimeGrpc.class) {
        // Re-read under the lock, since another thread may have built the descriptor while this
        // one waited; without the check two descriptors could be built.
        result = serviceDescriptor;
        if (result == null) {
          // Lists all five RPC descriptors; bindService's builder checks its added methods against
          // this list.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new P4RuntimeDescriptorSupplier())
              .addMethod(METHOD_WRITE)
              .addMethod(METHOD_READ)
              .addMethod(METHOD_SET_FORWARDING_PIPELINE_CONFIG)
              .addMethod(METHOD_GET_FORWARDING_PIPELINE_CONFIG)
              .addMethod(METHOD_STREAM_CHANNEL)
              .build();
        }
      }
    }
    return result;
  }
}
